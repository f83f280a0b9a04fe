/*
 * Wires the activity's annotated view fields to their layout views: the constructor looks up each
 * view by id under a root view, casts it and assigns it to the target's field. unbind later nulls
 * those fields and the target reference.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has another
    // type, and the quoted field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'", EditText.class);
    target.llWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_money, "field 'llWithdrawMoney'", LinearLayout.class);
    target.tvWithdrawBankcard = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_bankcard, "field 'tvWithdrawBankcard'", TextView.class);
    target.llWithdrawBankcard = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_bankcard, "field 'llWithdrawBankcard'", LinearLayout.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.titleBar = null;
    target.etWithdrawMoney = null;
    target.llWithdrawMoney = null;
    target.tvWithdrawBankcard = null;
    target.llWithdrawBankcard = null;
    target.tvWithdraw = null;
  }
}
