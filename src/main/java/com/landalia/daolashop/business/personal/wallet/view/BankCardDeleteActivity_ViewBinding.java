/*
 * Links BankCardDeleteActivity's annotated view fields to its layout views and clears them again.
 * Every lookup is required and checks the class, so a missing or mistyped view fails at bind time
 * with the field's name in the message. unbind nulls all seven view fields and the target, and
 * rejects a second call.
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

public class BankCardDeleteActivity_ViewBinding implements Unbinder {
  private BankCardDeleteActivity target;

  @UiThread
  public BankCardDeleteActivity_ViewBinding(BankCardDeleteActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardDeleteActivity_ViewBinding(BankCardDeleteActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tvBankType, "field 'tvBankType'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvDeleteCard = Utils.findRequiredViewAsType(source, R.id.tvDeleteCard, "field 'tvDeleteCard'", TextView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.llCard, "field 'llCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardDeleteActivity target = this.target;
    // Guards against calling unbind twice, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvBankName = null;
    target.tvBankType = null;
    target.tvBankNum = null;
    target.tvCreateTime = null;
    target.tvDeleteCard = null;
    target.llCard = null;
  }
}
