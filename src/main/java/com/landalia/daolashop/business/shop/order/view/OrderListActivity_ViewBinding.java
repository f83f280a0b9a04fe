/*
 * Binds OrderListActivity's title bar, ViewPager and five tab layouts by resource id under a
 * source view, and unbind clears them again. A missing id or a view of the wrong class throws
 * during construction.
 */
package com.landalia.daolashop.business.shop.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.vpOrderList = Utils.findRequiredViewAsType(source, R.id.vpOrderList, "field 'vpOrderList'", ViewPager.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.llPayWait = Utils.findRequiredViewAsType(source, R.id.llPayWait, "field 'llPayWait'", LinearLayout.class);
    target.llReceived = Utils.findRequiredViewAsType(source, R.id.llReceived, "field 'llReceived'", LinearLayout.class);
    target.llEvaluated = Utils.findRequiredViewAsType(source, R.id.llEvaluated, "field 'llEvaluated'", LinearLayout.class);
    target.llCompleted = Utils.findRequiredViewAsType(source, R.id.llCompleted, "field 'llCompleted'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.vpOrderList = null;
    target.llAll = null;
    target.llPayWait = null;
    target.llReceived = null;
    target.llEvaluated = null;
    target.llCompleted = null;
  }
}
