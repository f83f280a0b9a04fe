/*
 * Looks up the manager screen's list, add button and title bar by id in the given view and stores
 * them in its fields. unbind later sets them back to null. The one-argument constructor searches
 * the window's decor view, so it needs the layout already set. findRequiredViewAsType throws when
 * a view is missing or has another type.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class BankCradManagerActivity_ViewBinding implements Unbinder {
  private BankCradManagerActivity target;

  @UiThread
  public BankCradManagerActivity_ViewBinding(BankCradManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCradManagerActivity_ViewBinding(BankCradManagerActivity target, View source) {
    this.target = target;

    target.rcyBankCard = Utils.findRequiredViewAsType(source, R.id.rcyBankCard, "field 'rcyBankCard'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCradManagerActivity target = this.target;
    // Allowed only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyBankCard = null;
    target.tvAdd = null;
    target.titleBar = null;
  }
}
