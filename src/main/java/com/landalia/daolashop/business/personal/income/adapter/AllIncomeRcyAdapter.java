/*
 * Renders the income list as two-level rows: date header rows at level 1 and income entry rows
 * beneath them at level 2. The activity builds the header beans, adds their entries as sub-items
 * and expands them. The adapter then only maps each entity to a layout by item type and fills in
 * the text. An entry's type code decides the sign and color of its amount.
 */
package com.landalia.daolashop.business.personal.income.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.personal.income.model.AllIncomeDataBean;

import java.util.List;

/**
 * 全部收益RecyclerView适配器
 */

public class AllIncomeRcyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values are the keys the layouts are registered under, so they must match what the
     * beans report as their item type.
     */
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    /**
     * Registers one layout per item type; the list passed in becomes the adapter's data.
     */
    public AllIncomeRcyAdapter(List<MultiItemEntity> data) {
        super(data);

        //设置一级bean布局
        addItemType(TYPE_LEVEL_1, R.layout.item_rcy_balance_type_one);
        //设置二级bean布局
        addItemType(TYPE_LEVEL_2, R.layout.item_rcy_balance_type_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type decides the cast in each case, so a bean whose reported type disagrees
        // with its class would throw ClassCastException.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_1:
                helper.setText(R.id.tvTime,((AllIncomeDataBean.ListBean) item).getTime());
                break;

            case TYPE_LEVEL_2: {
                AllIncomeDataBean.ListBean.DataBean childDataBean = (AllIncomeDataBean.ListBean.DataBean) item;
                ImageView ivIconRight = helper.getView(R.id.iv_icon_right);
                // INVISIBLE rather than GONE keeps the icon's space, so the text positions in the
                // row do not shift.
                ivIconRight.setVisibility(View.INVISIBLE);
                helper.setText(R.id.tvBalanceType, childDataBean.getYjjfName())
                        .setText(R.id.tvBalanceTime, childDataBean.getCreateIntime());

                // Type "0" is income, shown with a plus sign in orange. Type "1" is a deduction,
                // shown with a minus sign in deep gray; for example, profit "12.50" with type "1"
                // shows "-12.50". Any other type leaves the amount text and color as they were
                // last set on this row.
                if("0".equals(childDataBean.getYjjfType())){
                    helper.setText(R.id.tvBalanceMoney,"+"+childDataBean.getProfit());
                    helper.<TextView>getView(R.id.tvBalanceMoney).setTextColor(
                            MyApplication.getInstance().getResources().getColor(R.color.landalia_orange));
                }else if ("1".equals(childDataBean.getYjjfType())){
                    helper.setText(R.id.tvBalanceMoney,"-"+childDataBean.getProfit());
                    helper.<TextView>getView(R.id.tvBalanceMoney).setTextColor(
                            MyApplication.getInstance().getResources().getColor(R.color.text_gray_deep));
                }
                break;
            }
        }
    }

}
