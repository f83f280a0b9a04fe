/*
 * Sets the ten view fields of ShopProductCommentFragment from views found by id in a source view:
 * the header bar icons and title, the detail and comment tab labels, the comment list and its
 * refresh layout. unbind sets them to null again.
 */
package com.landalia.daolashop.business.shop.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

public class ShopProductCommentFragment_ViewBinding implements Unbinder {
  private ShopProductCommentFragment target;

  @UiThread
  public ShopProductCommentFragment_ViewBinding(ShopProductCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the bound
    // layout must contain all ten ids.
    target.ivDetailReturnTwo = Utils.findRequiredViewAsType(source, R.id.iv_detail_return_two, "field 'ivDetailReturnTwo'", ImageView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.ivDetailShopCartTwo = Utils.findRequiredViewAsType(source, R.id.iv_detail_shop_cart_two, "field 'ivDetailShopCartTwo'", ImageView.class);
    target.ivDetailShareTwo = Utils.findRequiredViewAsType(source, R.id.iv_detail_share_two, "field 'ivDetailShareTwo'", ImageView.class);
    target.llDetailTopTwo = Utils.findRequiredViewAsType(source, R.id.ll_detail_top_two, "field 'llDetailTopTwo'", LinearLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llDetailTab = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab, "field 'llDetailTab'", LinearLayout.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    // The refresh layout is the SuperSwipeRefreshLayout type from the nuptboyzhb library, looked
    // up like the standard views.
    target.srlComment = Utils.findRequiredViewAsType(source, R.id.srl_comment, "field 'srlComment'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProductCommentFragment target = this.target;
    // target is nulled on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null; getProductComment and dialogDisMiss check
    // srlComment for null before they use it.
    target.ivDetailReturnTwo = null;
    target.tvDetailTitle = null;
    target.ivDetailShopCartTwo = null;
    target.ivDetailShareTwo = null;
    target.llDetailTopTwo = null;
    target.tvDetail = null;
    target.tvComment = null;
    target.llDetailTab = null;
    target.rvComment = null;
    target.srlComment = null;
  }
}
