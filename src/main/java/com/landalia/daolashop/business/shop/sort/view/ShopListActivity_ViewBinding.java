/*
 * Finds each view bound in ShopListActivity by its id in the given root view and assigns it to the
 * matching field. unbind sets those fields back to null. findRequiredViewAsType throws when an id
 * is missing or the view has another type, and the string argument names the field in that error.
 */
package com.landalia.daolashop.business.shop.sort.view;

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

public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target) {
    // With only the activity given, its window's decor view is the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.rcyAnimation = Utils.findRequiredViewAsType(source, R.id.rcyAnimation, "field 'rcyAnimation'", RecyclerView.class);
    target.rcyShopList = Utils.findRequiredViewAsType(source, R.id.rcyShopList, "field 'rcyShopList'", RecyclerView.class);
    target.swipeShopList = Utils.findRequiredViewAsType(source, R.id.swipeShopList, "field 'swipeShopList'", SuperSwipeRefreshLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListActivity target = this.target;
    // A second unbind throws, because the first one cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcyAnimation = null;
    target.rcyShopList = null;
    target.swipeShopList = null;
    target.tvRecommend = null;
    target.tvSales = null;
    target.tvNew = null;
  }
}
