/*
 * Binds the twelve views of PayActivity's layout to its fields and releases them again. The
 * one-argument constructor searches the window's decor view, and each field is filled by id with a
 * class check. unbind nulls the same fields once and fails on a second call. PayActivity's
 * initView reads these fields, so binding must complete before it runs.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which is how a repeated unbind is
   * detected.
   */
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Needs the content view to be set already, since the decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view has a different class.
    // The quoted name is used in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tvBalanceMoney'", TextView.class);
    target.tvBalanceNo = Utils.findRequiredViewAsType(source, R.id.tv_balance_no, "field 'tvBalanceNo'", TextView.class);
    target.cbBalancePay = Utils.findRequiredViewAsType(source, R.id.cb_balance_pay, "field 'cbBalancePay'", CheckBox.class);
    target.llPayBalance = Utils.findRequiredViewAsType(source, R.id.ll_pay_balance, "field 'llPayBalance'", LinearLayout.class);
    target.cbWechatPay = Utils.findRequiredViewAsType(source, R.id.cb_wechat_pay, "field 'cbWechatPay'", CheckBox.class);
    target.llPayWechat = Utils.findRequiredViewAsType(source, R.id.ll_pay_wechat, "field 'llPayWechat'", LinearLayout.class);
    target.cbAlipayPay = Utils.findRequiredViewAsType(source, R.id.cb_alipay_pay, "field 'cbAlipayPay'", CheckBox.class);
    target.llPayAlipay = Utils.findRequiredViewAsType(source, R.id.ll_pay_alipay, "field 'llPayAlipay'", LinearLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPayDescribe = Utils.findRequiredViewAsType(source, R.id.tv_pay_describe, "field 'tvPayDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the twelve bound fields, so the activity no longer refers to its views.
    target.titleBar = null;
    target.tvPayMoney = null;
    target.tvBalanceMoney = null;
    target.tvBalanceNo = null;
    target.cbBalancePay = null;
    target.llPayBalance = null;
    target.cbWechatPay = null;
    target.llPayWechat = null;
    target.cbAlipayPay = null;
    target.llPayAlipay = null;
    target.tvPay = null;
    target.tvPayDescribe = null;
  }
}
