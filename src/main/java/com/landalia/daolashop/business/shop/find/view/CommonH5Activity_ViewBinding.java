/*
 * Binds the single WebView of CommonH5Activity into its wvCommon field and nulls the field again
 * on unbind.
 */
package com.landalia.daolashop.business.shop.find.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;

public class CommonH5Activity_ViewBinding implements Unbinder {
  private CommonH5Activity target;

  @UiThread
  public CommonH5Activity_ViewBinding(CommonH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonH5Activity_ViewBinding(CommonH5Activity target, View source) {
    this.target = target;

    // The lookup throws if wv_common is missing from the layout or is not a WebView.
    target.wvCommon = Utils.findRequiredViewAsType(source, R.id.wv_common, "field 'wvCommon'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonH5Activity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvCommon = null;
  }
}
