/*
 * Renders the coupons that can be used on an order as selectable rows. The coupon type code picks
 * the name and the amount text, the validity range is split across two views, and the selected
 * state comes from the item. Taps on a row go to the adapter's child-click listener.
 */
package com.landalia.daolashop.business.shop.order.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.shop.order.model.ReadyOrderDataBean;

import java.util.List;

public class SelectCouponRcyAdapter extends BaseQuickAdapter<ReadyOrderDataBean.UsedCouponListBean, BaseViewHolder> {

    public SelectCouponRcyAdapter(List<ReadyOrderDataBean.UsedCouponListBean> data) {
        super(R.layout.item_rcy_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadyOrderDataBean.UsedCouponListBean item) {

        // The range and usage views of the shared coupon layout are hidden for every row.
        helper.setVisible(R.id.tv_coupon_range, false).setVisible(R.id.tv_coupon_use, false);


        // The amount is always drawn in the orange color, whatever the coupon type.
        helper.setTextColor(R.id.tv_coupon_money_item, MyApplication.getInstance().getResources().getColor(R.color.landalia_orange));
        switch (item.getCouType()) {
            case "0":
                helper.setText(R.id.tv_coupon_name, "满减券");
                // Type "0" shows condition and amount, so a condition of 100 and an amount of 10
                // gives "满100减10".
                helper.setText(R.id.tv_coupon_money_item, "满" + item.getCouCondition() + "减" + item.getCouMoney());
                break;
            case "1":
                helper.setText(R.id.tv_coupon_name, "免邮券");
                // Type "1" shows a fixed text and ignores the money value.
                helper.setText(R.id.tv_coupon_money_item, "免邮");
                break;
            case "2":
                helper.setText(R.id.tv_coupon_name, "直减券");
                helper.setText(R.id.tv_coupon_money_item, item.getCouMoney());
                break;
            case "3":
                helper.setText(R.id.tv_coupon_name, "打折券");
                // For type "3", couMoney is shown as the discount figure, so "8" gives "8折".
                helper.setText(R.id.tv_coupon_money_item, item.getCouMoney() + "折");
                // There is no default branch, so a type outside "0" to "3" leaves the name and
                // amount views with whatever text they held before.
                break;
        }

        helper.setText(R.id.tv_coupon_explain, item.getCouDescription()).
                setText(R.id.tv_coupon_gettime, "有效期：" + item.getGetTime() + "-").
                setText(R.id.tv_coupon_endtime, item.getEndTime()).addOnClickListener(R.id.ll_coupon);

        LinearLayout ll_coupon = helper.getView(R.id.ll_coupon);

        // Selection is written on every bind so a recycled row shows only the state of its current
        // coupon.
        if (item.isSelect()) {
            ll_coupon.setSelected(true);
        } else {
            ll_coupon.setSelected(false);
        }
    }
}
