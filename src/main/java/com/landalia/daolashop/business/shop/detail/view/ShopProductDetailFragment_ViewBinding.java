/*
 * Binds the views of a product detail fragment from its inflated layout into the fragment's
 * fields, and later clears them. The constructor resolves each field by resource id, and unbind()
 * sets every one of those fields back to null. The only shared state is the target reference. It
 * is set by the constructor and cleared by the first unbind(), so unbind() succeeds only once per
 * binding.
 */
package com.landalia.daolashop.business.shop.detail.view;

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

/**
 * Keeps a reference to the fragment between construction and unbind() so that the same instance's
 * fields can be cleared later.
 */
public class ShopProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). A null value is how unbind() detects a
   * repeated call.
   */
  private ShopProductDetailFragment target;

  /**
   * Must run on the UI thread with source being the fragment's inflated root view. Every lookup is
   * required, so a view missing from the layout, or declared with an incompatible type, fails
   * binding with an exception whose message includes the quoted field description.
   */
  @UiThread
  public ShopProductDetailFragment_ViewBinding(ShopProductDetailFragment target, View source) {
    this.target = target;

    // Each lookup is independent of the others, so their order carries no meaning. Adding a field
    // means adding one line here and a matching null assignment in unbind().
    target.convenientBannerDetail = Utils.findRequiredViewAsType(source, R.id.convenientBannerDetail, "field 'convenientBannerDetail'", ConvenientBanner.class);
    target.tvDetailProductNameMain = Utils.findRequiredViewAsType(source, R.id.tv_detail_product_name_main, "field 'tvDetailProductNameMain'", TextView.class);
    target.tvDetailProductNameSecond = Utils.findRequiredViewAsType(source, R.id.tv_detail_product_name_second, "field 'tvDetailProductNameSecond'", TextView.class);
    target.tvDetailProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_product_price, "field 'tvDetailProductPrice'", TextView.class);
    target.tvDetailProductPriceMarket = Utils.findRequiredViewAsType(source, R.id.tv_detail_product_price_market, "field 'tvDetailProductPriceMarket'", TextView.class);
    target.tvDetailSpec = Utils.findRequiredViewAsType(source, R.id.tv_detail_spec, "field 'tvDetailSpec'", TextView.class);
    target.llDetailSpec = Utils.findRequiredViewAsType(source, R.id.ll_detail_spec, "field 'llDetailSpec'", LinearLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llDetailTab = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab, "field 'llDetailTab'", LinearLayout.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    // The layout must declare this id as the custom ObservableScrollView, not a plain ScrollView,
    // or the typed lookup fails.
    target.svDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'svDetail'", ObservableScrollView.class);
    target.ivDetailReturn = Utils.findRequiredViewAsType(source, R.id.iv_detail_return, "field 'ivDetailReturn'", ImageView.class);
    target.ivDetailShopCart = Utils.findRequiredViewAsType(source, R.id.iv_detail_shop_cart, "field 'ivDetailShopCart'", ImageView.class);
    target.ivDetailShare = Utils.findRequiredViewAsType(source, R.id.iv_detail_share, "field 'ivDetailShare'", ImageView.class);
    target.llDetailTopOne = Utils.findRequiredViewAsType(source, R.id.ll_detail_top_one, "field 'llDetailTopOne'", LinearLayout.class);
    // The views ending in "Two" have their own ids and are bound separately from their
    // counterparts above, so both sets exist in the layout at once.
    target.ivDetailReturnTwo = Utils.findRequiredViewAsType(source, R.id.iv_detail_return_two, "field 'ivDetailReturnTwo'", ImageView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.ivDetailShopCartTwo = Utils.findRequiredViewAsType(source, R.id.iv_detail_shop_cart_two, "field 'ivDetailShopCartTwo'", ImageView.class);
    target.ivDetailShareTwo = Utils.findRequiredViewAsType(source, R.id.iv_detail_share_two, "field 'ivDetailShareTwo'", ImageView.class);
    target.llDetailTopTwo = Utils.findRequiredViewAsType(source, R.id.ll_detail_top_two, "field 'llDetailTopTwo'", LinearLayout.class);
    target.tvDetailSolid = Utils.findRequiredViewAsType(source, R.id.tv_detail_solid, "field 'tvDetailSolid'", TextView.class);
    target.tvCommentSolid = Utils.findRequiredViewAsType(source, R.id.tv_comment_solid, "field 'tvCommentSolid'", TextView.class);
    target.llDetailTabSolid = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab_solid, "field 'llDetailTabSolid'", LinearLayout.class);
    target.llDetailTop = Utils.findRequiredViewAsType(source, R.id.ll_detail_top, "field 'llDetailTop'", LinearLayout.class);
    target.ivReduceCartDetail = Utils.findRequiredViewAsType(source, R.id.iv_reduce_cart_detail, "field 'ivReduceCartDetail'", ImageView.class);
    target.tvCartNumDetail = Utils.findRequiredViewAsType(source, R.id.tv_cart_num_detail, "field 'tvCartNumDetail'", TextView.class);
    target.ivAddCartDetail = Utils.findRequiredViewAsType(source, R.id.iv_add_cart_detail, "field 'ivAddCartDetail'", ImageView.class);
    target.tvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    target.llAddCart = Utils.findRequiredViewAsType(source, R.id.ll_add_cart, "field 'llAddCart'", LinearLayout.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    // The field name fl is used as it stands, and its id is the plain R.id.fl.
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    // This id uses camel case (tvCartNum), unlike most ids here, so the field and id names do not
    // follow one mechanical rule.
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tvCartNum, "field 'tvCartNum'", TextView.class);
    target.rlDetailShopCart = Utils.findRequiredViewAsType(source, R.id.rl_detail_shop_cart, "field 'rlDetailShopCart'", RelativeLayout.class);
    target.tvCartNumTwo = Utils.findRequiredViewAsType(source, R.id.tvCartNum_two, "field 'tvCartNumTwo'", TextView.class);
    target.rlDetailShopCartTwo = Utils.findRequiredViewAsType(source, R.id.rl_detail_shop_cart_two, "field 'rlDetailShopCartTwo'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this method must call super so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the field can be cleared before the views are
    // released.
    ShopProductDetailFragment target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the views means any later unbind() call takes the
    // exception path above.
    this.target = null;

    // Nulling each bound field drops the fragment's references to the views. Code that reads these
    // fields after unbinding will see null.
    target.convenientBannerDetail = null;
    target.tvDetailProductNameMain = null;
    target.tvDetailProductNameSecond = null;
    target.tvDetailProductPrice = null;
    target.tvDetailProductPriceMarket = null;
    target.tvDetailSpec = null;
    target.llDetailSpec = null;
    target.tvDetail = null;
    target.tvComment = null;
    target.llDetailTab = null;
    target.rvDetail = null;
    target.svDetail = null;
    target.ivDetailReturn = null;
    target.ivDetailShopCart = null;
    target.ivDetailShare = null;
    target.llDetailTopOne = null;
    target.ivDetailReturnTwo = null;
    target.tvDetailTitle = null;
    target.ivDetailShopCartTwo = null;
    target.ivDetailShareTwo = null;
    target.llDetailTopTwo = null;
    target.tvDetailSolid = null;
    target.tvCommentSolid = null;
    target.llDetailTabSolid = null;
    target.llDetailTop = null;
    target.ivReduceCartDetail = null;
    target.tvCartNumDetail = null;
    target.ivAddCartDetail = null;
    target.tvAddCart = null;
    target.llAddCart = null;
    target.ivCart = null;
    target.fl = null;
    target.tvCartNum = null;
    target.rlDetailShopCart = null;
    target.tvCartNumTwo = null;
    target.rlDetailShopCartTwo = null;
  }
}
