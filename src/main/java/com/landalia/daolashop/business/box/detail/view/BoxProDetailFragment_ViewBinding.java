/*
 * Connects 36 view fields of BoxProDetailFragment to views found by id in the given root view.
 * They cover a banner, product name and price texts, a spec row, detail and comment tab rows, a
 * list inside an ObservableScrollView, sets of return, cart and share icons with their bars, cart
 * quantity controls and cart counters. The constructor looks each one up as a required view of a
 * fixed type, and unbind clears target and then sets each of the same fields to null.
 */
package com.landalia.daolashop.business.box.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.ObservableScrollView;

public class BoxProDetailFragment_ViewBinding implements Unbinder {
  /**
   * Kept only between construction and unbind; unbind treats null here as already cleared.
   */
  private BoxProDetailFragment target;

  @UiThread
  public BoxProDetailFragment_ViewBinding(BoxProDetailFragment target, View source) {
    this.target = target;

    // Each lookup pairs a field with one id and one view type; the fragment's field must have that
    // type or a supertype of it.
    target.convenientBannerDetailBox = Utils.findRequiredViewAsType(source, R.id.convenientBannerDetailBox, "field 'convenientBannerDetailBox'", ConvenientBanner.class);
    target.tvDetailProductNameMainBox = Utils.findRequiredViewAsType(source, R.id.tv_detail_product_name_main_box, "field 'tvDetailProductNameMainBox'", TextView.class);
    target.tvDetailProductNameSecondBox = Utils.findRequiredViewAsType(source, R.id.tv_detail_product_name_second_box, "field 'tvDetailProductNameSecondBox'", TextView.class);
    target.tvDetailProductPriceBox = Utils.findRequiredViewAsType(source, R.id.tv_detail_product_price_box, "field 'tvDetailProductPriceBox'", TextView.class);
    target.tvDetailProductPriceMarketBox = Utils.findRequiredViewAsType(source, R.id.tv_detail_product_price_market_box, "field 'tvDetailProductPriceMarketBox'", TextView.class);
    // The spec entry binds two views: its text view and its LinearLayout row.
    target.tvDetailSpecBox = Utils.findRequiredViewAsType(source, R.id.tv_detail_spec_box, "field 'tvDetailSpecBox'", TextView.class);
    target.llDetailSpecBox = Utils.findRequiredViewAsType(source, R.id.ll_detail_spec_box, "field 'llDetailSpecBox'", LinearLayout.class);
    target.llDetailTopBox = Utils.findRequiredViewAsType(source, R.id.ll_detail_top_box, "field 'llDetailTopBox'", LinearLayout.class);
    // These three ids also appear in BoxProCommentFragment_ViewBinding with the same view types.
    target.tvDetailBox = Utils.findRequiredViewAsType(source, R.id.tv_detail_box, "field 'tvDetailBox'", TextView.class);
    target.tvCommentBox = Utils.findRequiredViewAsType(source, R.id.tv_comment_box, "field 'tvCommentBox'", TextView.class);
    target.llDetailTabBox = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab_box, "field 'llDetailTabBox'", LinearLayout.class);
    // The list is a RecyclerView and the scroll container an ObservableScrollView from the app's
    // customview package; both are looked up directly under source like the rest.
    target.rvDetailBox = Utils.findRequiredViewAsType(source, R.id.rv_detail_box, "field 'rvDetailBox'", RecyclerView.class);
    target.svDetailBox = Utils.findRequiredViewAsType(source, R.id.sv_detail_box, "field 'svDetailBox'", ObservableScrollView.class);
    // First set of top icons and their bar; the set further down adds Two to each name and uses
    // its own ids.
    target.ivDetailReturnBox = Utils.findRequiredViewAsType(source, R.id.iv_detail_return_box, "field 'ivDetailReturnBox'", ImageView.class);
    target.ivDetailShopCartBox = Utils.findRequiredViewAsType(source, R.id.iv_detail_shop_cart_box, "field 'ivDetailShopCartBox'", ImageView.class);
    target.ivDetailShareBox = Utils.findRequiredViewAsType(source, R.id.iv_detail_share_box, "field 'ivDetailShareBox'", ImageView.class);
    target.llDetailTopOneBox = Utils.findRequiredViewAsType(source, R.id.ll_detail_top_one_box, "field 'llDetailTopOneBox'", LinearLayout.class);
    // The Solid tab texts and row have their own ids, separate from tv_detail_box, tv_comment_box
    // and ll_detail_tab_box above.
    target.tvDetailSolidBox = Utils.findRequiredViewAsType(source, R.id.tv_detail_solid_box, "field 'tvDetailSolidBox'", TextView.class);
    target.tvCommentSolidBox = Utils.findRequiredViewAsType(source, R.id.tv_comment_solid_box, "field 'tvCommentSolidBox'", TextView.class);
    target.llDetailTabSolidBox = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab_solid_box, "field 'llDetailTabSolidBox'", LinearLayout.class);
    // These five ids match ones bound in BoxProCommentFragment_ViewBinding, so both layouts must
    // hold them with the same view types.
    target.ivDetailReturnTwoBox = Utils.findRequiredViewAsType(source, R.id.iv_detail_return_two_box, "field 'ivDetailReturnTwoBox'", ImageView.class);
    target.tvDetailTitleBox = Utils.findRequiredViewAsType(source, R.id.tv_detail_title_box, "field 'tvDetailTitleBox'", TextView.class);
    target.ivDetailShopCartTwoBox = Utils.findRequiredViewAsType(source, R.id.iv_detail_shop_cart_two_box, "field 'ivDetailShopCartTwoBox'", ImageView.class);
    target.ivDetailShareTwoBox = Utils.findRequiredViewAsType(source, R.id.iv_detail_share_two_box, "field 'ivDetailShareTwoBox'", ImageView.class);
    target.llDetailTopTwoBox = Utils.findRequiredViewAsType(source, R.id.ll_detail_top_two_box, "field 'llDetailTopTwoBox'", LinearLayout.class);
    // Quantity controls in order: decrease icon, count text, increase icon, then the add-to-cart
    // text and its row.
    target.ivReduceCartDetailBox = Utils.findRequiredViewAsType(source, R.id.iv_reduce_cart_detail_box, "field 'ivReduceCartDetailBox'", ImageView.class);
    target.tvCartNumDetailBox = Utils.findRequiredViewAsType(source, R.id.tv_cart_num_detail_box, "field 'tvCartNumDetailBox'", TextView.class);
    target.ivAddCartDetailBox = Utils.findRequiredViewAsType(source, R.id.iv_add_cart_detail_box, "field 'ivAddCartDetailBox'", ImageView.class);
    target.tvAddCartBox = Utils.findRequiredViewAsType(source, R.id.tv_add_cart_box, "field 'tvAddCartBox'", TextView.class);
    target.llAddCart = Utils.findRequiredViewAsType(source, R.id.ll_add_cart, "field 'llAddCart'", LinearLayout.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    // Each cart counter text is followed by the RelativeLayout bound with it, one pair with and
    // one without Two in its names.
    target.tvCartNumBox = Utils.findRequiredViewAsType(source, R.id.tvCartNum_box, "field 'tvCartNumBox'", TextView.class);
    target.rlDetailShopCartBox = Utils.findRequiredViewAsType(source, R.id.rl_detail_shop_cart_box, "field 'rlDetailShopCartBox'", RelativeLayout.class);
    target.tvCartNumTwoBox = Utils.findRequiredViewAsType(source, R.id.tvCartNum_two_box, "field 'tvCartNumTwoBox'", TextView.class);
    target.rlDetailShopCartTwoBox = Utils.findRequiredViewAsType(source, R.id.rl_detail_shop_cart_two_box, "field 'rlDetailShopCartTwoBox'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxProDetailFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound, one line here for each lookup above; a new
    // field needs a line in both places.
    target.convenientBannerDetailBox = null;
    target.tvDetailProductNameMainBox = null;
    target.tvDetailProductNameSecondBox = null;
    target.tvDetailProductPriceBox = null;
    target.tvDetailProductPriceMarketBox = null;
    target.tvDetailSpecBox = null;
    target.llDetailSpecBox = null;
    target.llDetailTopBox = null;
    target.tvDetailBox = null;
    target.tvCommentBox = null;
    target.llDetailTabBox = null;
    target.rvDetailBox = null;
    target.svDetailBox = null;
    target.ivDetailReturnBox = null;
    target.ivDetailShopCartBox = null;
    target.ivDetailShareBox = null;
    target.llDetailTopOneBox = null;
    target.tvDetailSolidBox = null;
    target.tvCommentSolidBox = null;
    target.llDetailTabSolidBox = null;
    target.ivDetailReturnTwoBox = null;
    target.tvDetailTitleBox = null;
    target.ivDetailShopCartTwoBox = null;
    target.ivDetailShareTwoBox = null;
    target.llDetailTopTwoBox = null;
    target.ivReduceCartDetailBox = null;
    target.tvCartNumDetailBox = null;
    target.ivAddCartDetailBox = null;
    target.tvAddCartBox = null;
    target.llAddCart = null;
    target.ivCart = null;
    target.fl = null;
    target.tvCartNumBox = null;
    target.rlDetailShopCartBox = null;
    target.tvCartNumTwoBox = null;
    target.rlDetailShopCartTwoBox = null;
  }
}
