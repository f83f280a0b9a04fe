/*
 * Links BalanceShowActivity's annotated view fields to the views in its layout, and clears them
 * again later. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor looks up each id and requires the view to exist with the given class,
 * naming the field in the failure message. unbind nulls every field and can succeed only once.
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

public class BalanceShowActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private BalanceShowActivity target;

  @UiThread
  public BalanceShowActivity_ViewBinding(BalanceShowActivity target) {
    // Binds against the whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceShowActivity_ViewBinding(BalanceShowActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.llSum = Utils.findRequiredViewAsType(source, R.id.llSum, "field 'llSum'", LinearLayout.class);
    target.llTransactStatus = Utils.findRequiredViewAsType(source, R.id.llTransactStatus, "field 'llTransactStatus'", LinearLayout.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.llType, "field 'llType'", LinearLayout.class);
    target.llExplain = Utils.findRequiredViewAsType(source, R.id.llExplain, "field 'llExplain'", LinearLayout.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.llPayType, "field 'llPayType'", LinearLayout.class);
    target.llSumOverPlus = Utils.findRequiredViewAsType(source, R.id.llSumOverPlus, "field 'llSumOverPlus'", LinearLayout.class);
    target.llStartTime = Utils.findRequiredViewAsType(source, R.id.llStartTime, "field 'llStartTime'", LinearLayout.class);
    target.llAccountTime = Utils.findRequiredViewAsType(source, R.id.llAccountTime, "field 'llAccountTime'", LinearLayout.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tvReturnMoney, "field 'tvReturnMoney'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceShowActivity target = this.target;
    // A second unbind call throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so even an interrupted reset counts as unbound.
    this.target = null;

    target.titleBar = null;
    target.llSum = null;
    target.llTransactStatus = null;
    target.llType = null;
    target.llExplain = null;
    target.llPayType = null;
    target.llSumOverPlus = null;
    target.llStartTime = null;
    target.llAccountTime = null;
    target.tvReturnMoney = null;
    target.tvQuestion = null;
  }
}
