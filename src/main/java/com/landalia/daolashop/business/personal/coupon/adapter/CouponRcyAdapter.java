/*
 * Draws one coupon row per CouponDataBean in a RecyclerView, and every row shares the single use
 * type given at construction. convert first styles the row by that use type. Unused coupons get
 * orange styling, a tappable use button and an expiry reminder; used and expired ones get gray
 * styling and a status label. It then sets the title and amount from the coupon's type code, and
 * last the description, validity dates and state.
 */
package com.landalia.daolashop.business.personal.coupon.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.personal.coupon.model.CouponDataBean;

import java.util.List;

/**
 * description：coupon adapter
 */

public class CouponRcyAdapter extends BaseQuickAdapter<CouponDataBean, BaseViewHolder> {
    /**
     * Uses the same codes as CouponMsgBean's useType: 0 unused, 1 used, 2 expired.
     */
    private int useType;

    public CouponRcyAdapter(int useType, List<CouponDataBean> data) {
        super(R.layout.item_rcy_coupon, data);
        this.useType = useType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponDataBean item) {
       /*control  left color begin*/
        if (useType == 0) {
            helper.setTextColor(R.id.tv_coupon_range,MyApplication.getInstance().getResources().getColor(R.color.landalia_orange));
            helper.setBackgroundRes(R.id.tv_coupon_range, R.drawable.shape_bg_radius2_orange);
            helper.setTextColor(R.id.tv_coupon_money_item,MyApplication.getInstance().getResources().getColor(R.color.landalia_orange));
            helper.setBackgroundRes(R.id.tv_coupon_use,R.drawable.shape_bg_radius5_orange);
            helper.setText(R.id.tv_coupon_use, "去使用");
            // addOnClickListener registers this id, so a tap on the button is reported through the
            // adapter's item-child click callback.
            TextView tv_coupon_use=helper.getView(R.id.tv_coupon_use);
            tv_coupon_use.setClickable(false);
            helper.addOnClickListener(R.id.tv_coupon_use);
            //过期提醒
            if("0".equals(item.getLastDay())||Integer.valueOf(item.getLastDay())>7)
                helper.setVisible(R.id.tv_coupon_past_day,false);
            else {
                helper.setVisible(R.id.tv_coupon_past_day,true);
                if("1".equals(item.getLastDay())){
                    helper.setText(R.id.tv_coupon_past_day,"明天过期");
                }else if("2".equals(item.getLastDay())){
                    helper.setText(R.id.tv_coupon_past_day,"后天过期");
                }else {
                    helper.setText(R.id.tv_coupon_past_day,item.getLastDay()+"天过期");
                }
            }
        }else {
            helper.setTextColor(R.id.tv_coupon_range,MyApplication.getInstance().getResources().getColor(R.color.text_gray_hint));
            helper.setBackgroundRes(R.id.tv_coupon_range, R.drawable.shape_bg_radius2_stroke_gray);
            helper.setTextColor(R.id.tv_coupon_money_item,MyApplication.getInstance().getResources().getColor(R.color.text_gray_hint));
            helper.setBackgroundRes(R.id.tv_coupon_use,R.drawable.shape_bg_radius5_gray);
            TextView tv_coupon_use=helper.getView(R.id.tv_coupon_use);
            tv_coupon_use.setClickable(false);
            if (useType == 1)
                helper.setText(R.id.tv_coupon_use, "已使用");
            else if (useType == 2)
                helper.setText(R.id.tv_coupon_use, "已过期");

        }
        /*control left color end*/

        switch (item.getCouType()){
            case "0": //满减券
                helper.setText(R.id.tv_coupon_name,"满减券");
                helper.setText(R.id.tv_coupon_money_item,"满"+item.getCouCondition()+"减"+item.getCouMoney());
                break;
            case "1": //免邮券
                helper.setText(R.id.tv_coupon_name,"免邮券");
                helper.setText(R.id.tv_coupon_money_item,"免邮");
                break;
            case "2": //直减券
                helper.setText(R.id.tv_coupon_name,"直减券");
                helper.setText(R.id.tv_coupon_money_item,item.getCouMoney());
                break;
            case "3": //打折券
                helper.setText(R.id.tv_coupon_name,"打折券");
                helper.setText(R.id.tv_coupon_money_item,item.getCouMoney()+"折");
                break;
        }
        helper.setText(R.id.tv_coupon_explain,item.getCouDescription());
        // The start time is written with a trailing dash, and the end time goes in a separate
        // view.
        helper.setText(R.id.tv_coupon_gettime,"有效期："+item.getGetTime()+"-");
        helper.setText(R.id.tv_coupon_endtime,item.getEndTime());
        // The range label shows the coupon's state, not couRange, with the colors chosen above.
        helper.setText(R.id.tv_coupon_range,item.getState());
    }
}
