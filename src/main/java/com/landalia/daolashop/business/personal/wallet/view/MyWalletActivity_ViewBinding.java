/*
 * Binds MyWalletActivity's @BindView fields for ButterKnife. The constructor looks up each view by
 * id under a root view and assigns it to the matching field. unbind sets those fields and the
 * stored target back to null. A second unbind call throws.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Using the window's decor view as the root lets every view in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not present under the source view or the view has
    // the wrong type; the string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.llConvenientPay = Utils.findRequiredViewAsType(source, R.id.llConvenientPay, "field 'llConvenientPay'", LinearLayout.class);
    target.tvWalletMoney = Utils.findRequiredViewAsType(source, R.id.tvWalletMoney, "field 'tvWalletMoney'", TextView.class);
    target.llRecharge = Utils.findRequiredViewAsType(source, R.id.llRecharge, "field 'llRecharge'", LinearLayout.class);
    target.llWithdrawCash = Utils.findRequiredViewAsType(source, R.id.llWithdrawCash, "field 'llWithdrawCash'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // Guards against unbinding twice, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llConvenientPay = null;
    target.tvWalletMoney = null;
    target.llRecharge = null;
    target.llWithdrawCash = null;
  }
}
