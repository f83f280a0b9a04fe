/*
 * Connects the viewPager field of a CheckBigImageActivity to its layout view, and unbind later
 * clears it. The one-argument constructor looks the view up in the activity's window decor view.
 * unbind works only once, because a second call finds target null and throws.
 */
package com.landalia.daolashop.business.shop.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;

public class CheckBigImageActivity_ViewBinding implements Unbinder {
  private CheckBigImageActivity target;

  @UiThread
  public CheckBigImageActivity_ViewBinding(CheckBigImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckBigImageActivity_ViewBinding(CheckBigImageActivity target, View source) {
    this.target = target;

    // Throws at bind time if R.id.viewPager is missing from source or is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBigImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
