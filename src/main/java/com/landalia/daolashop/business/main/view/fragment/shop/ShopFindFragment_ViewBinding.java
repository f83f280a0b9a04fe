/*
 * Binds the fragment's recycler list and swipe-refresh layout by id from the given root view into
 * its fields, and clears both fields on unbind. unbind works once per binding: it nulls the stored
 * target, so a second call throws.
 */
package com.landalia.daolashop.business.main.view.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

public class ShopFindFragment_ViewBinding implements Unbinder {
  private ShopFindFragment target;

  @UiThread
  public ShopFindFragment_ViewBinding(ShopFindFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class, and its error message names the quoted field.
    target.rvShopFind = Utils.findRequiredViewAsType(source, R.id.rv_shop_find, "field 'rvShopFind'", RecyclerView.class);
    target.srlShopFind = Utils.findRequiredViewAsType(source, R.id.srl_shop_find, "field 'srlShopFind'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShopFind = null;
    target.srlShopFind = null;
  }
}
