/*
 * Butter Knife binder for CouponActivity: its constructor looks up each @BindView id in a view
 * tree and stores the typed view in the activity's field, and unbind clears those fields again.
 * The one-argument constructor uses the window's decor view as the root. A second unbind throws
 * instead of silently running twice.
 */
package com.landalia.daolashop.business.personal.coupon.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type; the quoted field name
    // is used in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.vpConpon = Utils.findRequiredViewAsType(source, R.id.vp_conpon, "field 'vpConpon'", ViewPager.class);
    target.llCouponUsable = Utils.findRequiredViewAsType(source, R.id.ll_coupon_usable, "field 'llCouponUsable'", LinearLayout.class);
    target.llCouponUsed = Utils.findRequiredViewAsType(source, R.id.ll_coupon_used, "field 'llCouponUsed'", LinearLayout.class);
    target.llCouponPast = Utils.findRequiredViewAsType(source, R.id.ll_coupon_past, "field 'llCouponPast'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // target is nulled before the fields are cleared, so any later unbind hits this check and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.vpConpon = null;
    target.llCouponUsable = null;
    target.llCouponUsed = null;
    target.llCouponPast = null;
  }
}
