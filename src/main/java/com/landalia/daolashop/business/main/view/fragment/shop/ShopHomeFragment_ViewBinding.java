/*
 * Looks up the five views the shop home fragment uses by id in the given root view and stores them
 * in its fields: the recycler, two text labels, a message icon and the swipe-refresh layout.
 * unbind nulls the same five fields and drops the target reference, so the fragment no longer
 * holds those views. The constructor must run before the fragment touches any of these fields.
 */
package com.landalia.daolashop.business.main.view.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

public class ShopHomeFragment_ViewBinding implements Unbinder {
  private ShopHomeFragment target;

  @UiThread
  public ShopHomeFragment_ViewBinding(ShopHomeFragment target, View source) {
    this.target = target;

    target.rcyShopHome = Utils.findRequiredViewAsType(source, R.id.rcyShopHome, "field 'rcyShopHome'", RecyclerView.class);
    target.tvMoreShop = Utils.findRequiredViewAsType(source, R.id.tvMoreShop, "field 'tvMoreShop'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'tvShop'", TextView.class);
    target.imageMessage = Utils.findRequiredViewAsType(source, R.id.imageMessage, "field 'imageMessage'", ImageView.class);
    target.swipeShopHome = Utils.findRequiredViewAsType(source, R.id.swipeShopHome, "field 'swipeShopHome'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeFragment target = this.target;
    // The target is cleared before the fields, so any later unbind fails here instead of nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyShopHome = null;
    target.tvMoreShop = null;
    target.tvShop = null;
    target.imageMessage = null;
    target.swipeShopHome = null;
  }
}
