/*
 * Sets vpShopDetail of ShopProductDetailActivity from the view with id vp_shop_detail and clears
 * it again in unbind.
 */
package com.landalia.daolashop.business.shop.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;

public class ShopProductDetailActivity_ViewBinding implements Unbinder {
  private ShopProductDetailActivity target;

  @UiThread
  public ShopProductDetailActivity_ViewBinding(ShopProductDetailActivity target) {
    // Without a source view, the lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopProductDetailActivity_ViewBinding(ShopProductDetailActivity target, View source) {
    this.target = target;

    target.vpShopDetail = Utils.findRequiredViewAsType(source, R.id.vp_shop_detail, "field 'vpShopDetail'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProductDetailActivity target = this.target;
    // target is nulled on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpShopDetail = null;
  }
}
