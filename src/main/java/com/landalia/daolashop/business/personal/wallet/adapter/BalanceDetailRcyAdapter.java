/*
 * Renders a balance history as a two-level list of time header rows and record rows, told apart by
 * item type. Header items must be ListBean objects and record items DataBean objects, because
 * convert casts according to the view type. Record rows show name, time and a signed amount whose
 * sign and colour depend on mcdType.
 */
package com.landalia.daolashop.business.personal.wallet.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.personal.wallet.model.BalanceDetailDataBean;

import java.util.List;

public class BalanceDetailRcyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    //时间
    public static final int TYPE_LEVEL_1 = 1;
    //内容
    public static final int TYPE_LEVEL_2 = 2;

    /**
     * Maps each level constant to its row layout; these constants must match the item type that
     * each entity reports.
     */
    public BalanceDetailRcyAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_1, R.layout.item_rcy_balance_type_one);
        addItemType(TYPE_LEVEL_2, R.layout.item_rcy_balance_type_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // The view type alone picks the cast, so an item whose reported type does not match its
        // class throws ClassCastException.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_1:
                BalanceDetailDataBean.DataBeanX.ListBean listBean = (BalanceDetailDataBean.DataBeanX.ListBean) item;
                helper.setText(R.id.tvTime, listBean.getTime());
                LinearLayout llTime =helper.getView(R.id.llOneTime);
                llTime.setEnabled(false);
                break;
            case TYPE_LEVEL_2:
                BalanceDetailDataBean.DataBeanX.ListBean.DataBean dataBean = (BalanceDetailDataBean.DataBeanX.ListBean.DataBean) item;
                helper.setText(R.id.tvBalanceType, dataBean.getMcdName())
                        .setText(R.id.tvBalanceTime, dataBean.getCreateTime());
                // Types 1 to 5 and 10 are shown as outgoing, with a minus sign and deep grey text;
                // any other type, including null, gets a plus sign and orange text. For example,
                // mcdType "3" with amount 12.00 shows -12.00, while mcdType "6" shows +12.00.
                if ("1".equals(dataBean.getMcdType())||"2".equals(dataBean.getMcdType())||"3".equals(dataBean.getMcdType())
                        ||"4".equals(dataBean.getMcdType())||"5".equals(dataBean.getMcdType())||"10".equals(dataBean.getMcdType())) {
                    helper.setText(R.id.tvBalanceMoney, "-" + dataBean.getAmountMoney());
                    TextView textView = helper.getView(R.id.tvBalanceMoney);
                    textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_gray_deep));
                } else {
                    helper.setText(R.id.tvBalanceMoney, "+" + dataBean.getAmountMoney());
                    TextView textView = helper.getView(R.id.tvBalanceMoney);
                    textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.landalia_orange));
                }
                break;
        }
    }


}
