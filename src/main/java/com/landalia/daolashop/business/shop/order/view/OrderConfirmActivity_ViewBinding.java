/*
 * Binds the activity's annotated view fields. The constructor looks up each id in the given root
 * view and assigns the result to the matching field of the target, failing when a view is missing
 * or has the wrong type. unbind nulls the same fields, and it may run only once.
 */
package com.landalia.daolashop.business.shop.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards.
   */
  private OrderConfirmActivity target;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
    this.target = target;

    // The description string becomes part of the exception message when the id is absent or the
    // view cannot be cast.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvConsigneePhone = Utils.findRequiredViewAsType(source, R.id.tv_consignee_phone, "field 'tvConsigneePhone'", TextView.class);
    target.tvConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tv_consignee_address, "field 'tvConsigneeAddress'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    target.tvOrderDay = Utils.findRequiredViewAsType(source, R.id.tv_order_day, "field 'tvOrderDay'", TextView.class);
    target.rvOrderProduct = Utils.findRequiredViewAsType(source, R.id.rv_order_product, "field 'rvOrderProduct'", RecyclerView.class);
    target.tvUesIncomeMoney = Utils.findRequiredViewAsType(source, R.id.tv_ues_income_money, "field 'tvUesIncomeMoney'", TextView.class);
    target.cbUseIncome = Utils.findRequiredViewAsType(source, R.id.cb_use_income, "field 'cbUseIncome'", CheckBox.class);
    target.llUseIncome = Utils.findRequiredViewAsType(source, R.id.ll_use_income, "field 'llUseIncome'", LinearLayout.class);
    target.tvUseCouponName = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon_name, "field 'tvUseCouponName'", TextView.class);
    target.llUseCoupon = Utils.findRequiredViewAsType(source, R.id.ll_use_coupon, "field 'llUseCoupon'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvCarriage = Utils.findRequiredViewAsType(source, R.id.tv_carriage, "field 'tvCarriage'", TextView.class);
    target.tvIncomeDiscount = Utils.findRequiredViewAsType(source, R.id.tv_income_discount, "field 'tvIncomeDiscount'", TextView.class);
    target.tvActualPayment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tvActualPayment'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.svConfirmOrder = Utils.findRequiredViewAsType(source, R.id.sv_confirm_order, "field 'svConfirmOrder'", ScrollView.class);
    target.ivSelectCoupon = Utils.findRequiredViewAsType(source, R.id.iv_select_coupon, "field 'ivSelectCoupon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them throws
    // NullPointerException.
    target.titleBar = null;
    target.tvConsignee = null;
    target.tvConsigneePhone = null;
    target.tvConsigneeAddress = null;
    target.rlAddress = null;
    target.tvNoAddress = null;
    target.tvOrderDay = null;
    target.rvOrderProduct = null;
    target.tvUesIncomeMoney = null;
    target.cbUseIncome = null;
    target.llUseIncome = null;
    target.tvUseCouponName = null;
    target.llUseCoupon = null;
    target.etRemark = null;
    target.tvTotalCount = null;
    target.tvTotal = null;
    target.tvDiscount = null;
    target.tvCarriage = null;
    target.tvIncomeDiscount = null;
    target.tvActualPayment = null;
    target.tvPayment = null;
    target.svConfirmOrder = null;
    target.ivSelectCoupon = null;
  }
}
