/*
 * Sets imageBig and llImage of a CheckBigImageFragment from the views found by id in a source
 * view, and clears both again in unbind.
 */
package com.landalia.daolashop.business.shop.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;

public class CheckBigImageFragment_ViewBinding implements Unbinder {
  private CheckBigImageFragment target;

  @UiThread
  public CheckBigImageFragment_ViewBinding(CheckBigImageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so the
    // layout must contain both ids.
    target.imageBig = Utils.findRequiredViewAsType(source, R.id.imageBig, "field 'imageBig'", ImageView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.llImage, "field 'llImage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBigImageFragment target = this.target;
    // target is nulled on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBig = null;
    target.llImage = null;
  }
}
