/*
 * Binds the order list fragment's RecyclerView and SuperSwipeRefreshLayout fields from a given
 * root view. unbind clears both fields and drops the fragment reference. Unlike the activity
 * bindings, this one has only the two-argument constructor, so the caller must pass the fragment's
 * inflated view. A second unbind throws IllegalStateException.
 */
package com.landalia.daolashop.business.shop.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.landalia.daolashop.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.rcyOrderList = Utils.findRequiredViewAsType(source, R.id.rcyOrderList, "field 'rcyOrderList'", RecyclerView.class);
    target.swipeOrderList = Utils.findRequiredViewAsType(source, R.id.swipeOrderList, "field 'swipeOrderList'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyOrderList = null;
    target.swipeOrderList = null;
  }
}
