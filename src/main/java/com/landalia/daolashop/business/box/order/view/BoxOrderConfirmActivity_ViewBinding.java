/*
 * Fills the view fields of a BoxOrderConfirmActivity from a view hierarchy and later clears them.
 * A constructor looks up each view by resource id, casts it to the field's declared type and
 * assigns it straight onto the activity. unbind then sets each of those fields back to null and
 * drops the link to the activity. The constructor must run after the activity's layout is in
 * place, and unbind may run only once per instance.
 */
package com.landalia.daolashop.business.box.order.view;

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

public class BoxOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it and unbind clears it, so a null
   * here marks bindings already released.
   */
  private BoxOrderConfirmActivity target;

  @UiThread
  public BoxOrderConfirmActivity_ViewBinding(BoxOrderConfirmActivity target) {
    // Uses the window's decor view as the search root, so each id must be present in the layout
    // the activity has already set as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxOrderConfirmActivity_ViewBinding(BoxOrderConfirmActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field description if the id is absent under
    // source or the view found is not of the given class. A layout change that drops or retypes
    // one of these views therefore fails here rather than later as a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvNoAddressBox = Utils.findRequiredViewAsType(source, R.id.tv_no_address_box, "field 'tvNoAddressBox'", TextView.class);
    target.tvConsigneeBox = Utils.findRequiredViewAsType(source, R.id.tv_consignee_box, "field 'tvConsigneeBox'", TextView.class);
    target.tvConsigneePhoneBox = Utils.findRequiredViewAsType(source, R.id.tv_consignee_phone_box, "field 'tvConsigneePhoneBox'", TextView.class);
    target.tvConsigneeAddressBox = Utils.findRequiredViewAsType(source, R.id.tv_consignee_address_box, "field 'tvConsigneeAddressBox'", TextView.class);
    target.rlAddressBox = Utils.findRequiredViewAsType(source, R.id.rl_address_box, "field 'rlAddressBox'", RelativeLayout.class);
    target.tvOrderDayBox = Utils.findRequiredViewAsType(source, R.id.tv_order_day_box, "field 'tvOrderDayBox'", TextView.class);
    // Only the RecyclerView itself is bound here; its adapter and layout manager are not set in
    // this class.
    target.rvOrderProductBox = Utils.findRequiredViewAsType(source, R.id.rv_order_product_box, "field 'rvOrderProductBox'", RecyclerView.class);
    target.tvUesIncomeMoneyBox = Utils.findRequiredViewAsType(source, R.id.tv_ues_income_money_box, "field 'tvUesIncomeMoneyBox'", TextView.class);
    target.cbUseIncomeBox = Utils.findRequiredViewAsType(source, R.id.cb_use_income_box, "field 'cbUseIncomeBox'", CheckBox.class);
    target.llUseIncomeBox = Utils.findRequiredViewAsType(source, R.id.ll_use_income_box, "field 'llUseIncomeBox'", LinearLayout.class);
    target.tvUseCouponNameBox = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon_name_box, "field 'tvUseCouponNameBox'", TextView.class);
    target.ivSelectCouponBox = Utils.findRequiredViewAsType(source, R.id.iv_select_coupon_box, "field 'ivSelectCouponBox'", ImageView.class);
    target.llUseCouponBox = Utils.findRequiredViewAsType(source, R.id.ll_use_coupon_box, "field 'llUseCouponBox'", LinearLayout.class);
    target.etRemarkBox = Utils.findRequiredViewAsType(source, R.id.et_remark_box, "field 'etRemarkBox'", EditText.class);
    target.tvTotalCountBox = Utils.findRequiredViewAsType(source, R.id.tv_total_count_box, "field 'tvTotalCountBox'", TextView.class);
    target.tvTotalBox = Utils.findRequiredViewAsType(source, R.id.tv_total_box, "field 'tvTotalBox'", TextView.class);
    target.tvDiscountBox = Utils.findRequiredViewAsType(source, R.id.tv_discount_box, "field 'tvDiscountBox'", TextView.class);
    target.tvCarriageBox = Utils.findRequiredViewAsType(source, R.id.tv_carriage_box, "field 'tvCarriageBox'", TextView.class);
    target.tvIncomeDiscountBox = Utils.findRequiredViewAsType(source, R.id.tv_income_discount_box, "field 'tvIncomeDiscountBox'", TextView.class);
    target.tvActualPaymentBox = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment_box, "field 'tvActualPaymentBox'", TextView.class);
    target.tvPaymentBox = Utils.findRequiredViewAsType(source, R.id.tv_payment_box, "field 'tvPaymentBox'", TextView.class);
    target.svConfirmOrderBox = Utils.findRequiredViewAsType(source, R.id.sv_confirm_order_box, "field 'svConfirmOrderBox'", ScrollView.class);
    target.tvNoDistributionBox = Utils.findRequiredViewAsType(source, R.id.tv_no_distribution_box, "field 'tvNoDistributionBox'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so these fields
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the lines below can still reach the
    // activity after this.target is null.
    BoxOrderConfirmActivity target = this.target;
    // A second call finds target already null and throws, which makes unbind single-use per
    // binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to these views. Any field added to the
    // constructor needs a matching line here, or that view stays referenced after unbind.
    target.titleBar = null;
    target.tvNoAddressBox = null;
    target.tvConsigneeBox = null;
    target.tvConsigneePhoneBox = null;
    target.tvConsigneeAddressBox = null;
    target.rlAddressBox = null;
    target.tvOrderDayBox = null;
    target.rvOrderProductBox = null;
    target.tvUesIncomeMoneyBox = null;
    target.cbUseIncomeBox = null;
    target.llUseIncomeBox = null;
    target.tvUseCouponNameBox = null;
    target.ivSelectCouponBox = null;
    target.llUseCouponBox = null;
    target.etRemarkBox = null;
    target.tvTotalCountBox = null;
    target.tvTotalBox = null;
    target.tvDiscountBox = null;
    target.tvCarriageBox = null;
    target.tvIncomeDiscountBox = null;
    target.tvActualPaymentBox = null;
    target.tvPaymentBox = null;
    target.svConfirmOrderBox = null;
    target.tvNoDistributionBox = null;
  }
}
