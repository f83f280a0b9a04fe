/*
 * Connects CitySelectActivity's title bar field to its view and clears it again. The one-argument
 * constructor searches the activity window's decor view, the other searches any given root, and
 * the lookup needs a view with id titleBar of type CustomTitleBar. unbind() nulls the field and
 * drops the target, so calling it twice throws IllegalStateException.
 */
package com.landalia.daolashop.business.box.address.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class CitySelectActivity_ViewBinding implements Unbinder {
  private CitySelectActivity target;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
