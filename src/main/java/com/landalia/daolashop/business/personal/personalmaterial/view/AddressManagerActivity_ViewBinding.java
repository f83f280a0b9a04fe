/*
 * Binds AddressManagerActivity's four @BindView fields to their views by id, following Butter
 * Knife's Unbinder contract. unbind nulls the same fields and can run only once.
 */
package com.landalia.daolashop.business.personal.personalmaterial.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.rcyAddress = Utils.findRequiredViewAsType(source, R.id.rcyAddress, "field 'rcyAddress'", RecyclerView.class);
    target.swipeAddress = Utils.findRequiredViewAsType(source, R.id.swipeAddress, "field 'swipeAddress'", SuperSwipeRefreshLayout.class);
    target.tvNewlyAddress = Utils.findRequiredViewAsType(source, R.id.tvNewlyAddress, "field 'tvNewlyAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagerActivity target = this.target;
    // A second unbind throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcyAddress = null;
    target.swipeAddress = null;
    target.tvNewlyAddress = null;
  }
}
