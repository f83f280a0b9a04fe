/*
 * Renders the coupons of a prepared box order. Each row hides the range and use labels, colours
 * the amount orange, picks a name and amount text by coupon type, and shows the description and
 * validity. It also marks the row selected from the coupon's own isSelect flag. Clicks on
 * ll_coupon go to the adapter's child click listener, not the row's item click.
 */
package com.landalia.daolashop.business.box.order.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.box.order.model.BoxReadyOrderDataBean;

import java.util.List;

public class BoxSelectCouponRcyAdapter extends BaseQuickAdapter<BoxReadyOrderDataBean.UsedCouponListBean,BaseViewHolder> {
    public BoxSelectCouponRcyAdapter(List<BoxReadyOrderDataBean.UsedCouponListBean> data) {
        super(R.layout.item_rcy_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxReadyOrderDataBean.UsedCouponListBean item) {
        helper.setVisible(R.id.tv_coupon_range, false)
                .setVisible(R.id.tv_coupon_use, false);
        helper.setTextColor(R.id.tv_coupon_money_item, MyApplication.getInstance().getResources().getColor(R.color.landalia_orange));
        // Types outside "0" to "3" leave the name and amount texts unchanged from the row's last
        // bind. For example, type "0" with condition "100" and money "20" gives "满100减20", and
        // type "3" with money "8" gives "8折".
        switch (item.getCouType()){
            case "0"://满减
                helper.setText(R.id.tv_coupon_name, "满减券");
                helper.setText(R.id.tv_coupon_money_item, "满"+item.getCouCondition()+"减"+item.getCouMoney());
                break;
            case "1"://免邮
                helper.setText(R.id.tv_coupon_name, "免邮券");
                helper.setText(R.id.tv_coupon_money_item, "免邮");
                break;
            case "2"://直减
                helper.setText(R.id.tv_coupon_name, "直减券");
                helper.setText(R.id.tv_coupon_money_item, item.getCouMoney());
                break;
            case "3"://打折
                helper.setText(R.id.tv_coupon_name, "打折券");
                helper.setText(R.id.tv_coupon_money_item, item.getCouMoney()+"折");
                break;
        }
        // Validity spans two views: the start time with a trailing dash, then the end time in its
        // own view.
        helper.setText(R.id.tv_coupon_explain, item.getCouDescription())
                .setText(R.id.tv_coupon_gettime, "有效期：" + item.getGetTime() + "-")
                .setText(R.id.tv_coupon_endtime, item.getEndTime())
                .addOnClickListener(R.id.ll_coupon);
        LinearLayout ll_coupon = helper.getView(R.id.ll_coupon);
        // Selection is set in both branches because a recycled row may still carry the previous
        // coupon's state.
        if (item.isSelect()) {
            ll_coupon.setSelected(true);
        } else {
            ll_coupon.setSelected(false);
        }
    }
}
