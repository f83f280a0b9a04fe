/*
 * Connects the ten view fields of BoxProCommentFragment to views found by id in the given root
 * view. The constructor does every lookup at once, each required and checked against the field's
 * type, and unbind sets every field back to null so the fragment stops holding the views.
 */
package com.landalia.daolashop.business.box.detail.view;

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

public class BoxProCommentFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private BoxProCommentFragment target;

  @UiThread
  public BoxProCommentFragment_ViewBinding(BoxProCommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field description in its message, when the id
    // is not found under source or the view has another type.
    target.ivDetailReturnTwoBox = Utils.findRequiredViewAsType(source, R.id.iv_detail_return_two_box, "field 'ivDetailReturnTwoBox'", ImageView.class);
    target.tvDetailTitleBox = Utils.findRequiredViewAsType(source, R.id.tv_detail_title_box, "field 'tvDetailTitleBox'", TextView.class);
    target.ivDetailShopCartTwoBox = Utils.findRequiredViewAsType(source, R.id.iv_detail_shop_cart_two_box, "field 'ivDetailShopCartTwoBox'", ImageView.class);
    target.ivDetailShareTwoBox = Utils.findRequiredViewAsType(source, R.id.iv_detail_share_two_box, "field 'ivDetailShareTwoBox'", ImageView.class);
    target.llDetailTopTwoBox = Utils.findRequiredViewAsType(source, R.id.ll_detail_top_two_box, "field 'llDetailTopTwoBox'", LinearLayout.class);
    target.tvDetailBox = Utils.findRequiredViewAsType(source, R.id.tv_detail_box, "field 'tvDetailBox'", TextView.class);
    target.tvCommentBox = Utils.findRequiredViewAsType(source, R.id.tv_comment_box, "field 'tvCommentBox'", TextView.class);
    target.llDetailTabBox = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab_box, "field 'llDetailTabBox'", LinearLayout.class);
    target.rvCommentBox = Utils.findRequiredViewAsType(source, R.id.rv_comment_box, "field 'rvCommentBox'", RecyclerView.class);
    target.srlCommentBox = Utils.findRequiredViewAsType(source, R.id.srl_comment_box, "field 'srlCommentBox'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxProCommentFragment target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these views gets null.
    target.ivDetailReturnTwoBox = null;
    target.tvDetailTitleBox = null;
    target.ivDetailShopCartTwoBox = null;
    target.ivDetailShareTwoBox = null;
    target.llDetailTopTwoBox = null;
    target.tvDetailBox = null;
    target.tvCommentBox = null;
    target.llDetailTabBox = null;
    target.rvCommentBox = null;
    target.srlCommentBox = null;
  }
}
