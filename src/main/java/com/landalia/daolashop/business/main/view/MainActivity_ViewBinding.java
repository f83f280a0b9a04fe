/*
 * Connects MainActivity's tab-bar and body fields to the views of its layout, and later lets go of
 * them. The constructor looks up each required view by resource id under one root view, checks its
 * type, and stores it in the matching activity field. unbind() clears the link to the activity,
 * then sets every one of those fields back to null, so the activity stops holding on to its views.
 * Construction must happen before any of these fields are read, and unbind() may run only once per
 * instance.
 */
package com.landalia.daolashop.business.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;

/**
 * The only state is the activity reference: it is set by the constructor and cleared by unbind(),
 * so a null value means the bindings are gone.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind(); unbind() checks it to reject a
   * second call.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window. The content view must therefore already be set, or the required lookups
    // below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The two container rows come first, followed by the body frame and then each tab's icon,
    // label and row. Lookups are independent of each other, so their order only matters for which
    // failure is reported first.
    target.llTabShop = Utils.findRequiredViewAsType(source, R.id.ll_tab_shop, "field 'llTabShop'", LinearLayout.class);
    target.llTabBox = Utils.findRequiredViewAsType(source, R.id.ll_tab_box, "field 'llTabBox'", LinearLayout.class);
    target.flBody = Utils.findRequiredViewAsType(source, R.id.fl_body, "field 'flBody'", FrameLayout.class);
    target.ivTabHomeShop = Utils.findRequiredViewAsType(source, R.id.iv_tab_home_shop, "field 'ivTabHomeShop'", ImageView.class);
    target.tvTabHomeShop = Utils.findRequiredViewAsType(source, R.id.tv_tab_home_shop, "field 'tvTabHomeShop'", TextView.class);
    target.llHomeShop = Utils.findRequiredViewAsType(source, R.id.ll_home_shop, "field 'llHomeShop'", LinearLayout.class);
    target.ivTabFindShop = Utils.findRequiredViewAsType(source, R.id.iv_tab_find_shop, "field 'ivTabFindShop'", ImageView.class);
    target.tvTabFindShop = Utils.findRequiredViewAsType(source, R.id.tv_tab_find_shop, "field 'tvTabFindShop'", TextView.class);
    target.llFindShop = Utils.findRequiredViewAsType(source, R.id.ll_find_shop, "field 'llFindShop'", LinearLayout.class);
    target.ivTabMyShop = Utils.findRequiredViewAsType(source, R.id.iv_tab_my_shop, "field 'ivTabMyShop'", ImageView.class);
    target.llMyShop = Utils.findRequiredViewAsType(source, R.id.ll_my_shop, "field 'llMyShop'", LinearLayout.class);
    target.ivTabCartShop = Utils.findRequiredViewAsType(source, R.id.iv_tab_cart_shop, "field 'ivTabCartShop'", ImageView.class);
    target.tvTabCartShop = Utils.findRequiredViewAsType(source, R.id.tv_tab_cart_shop, "field 'tvTabCartShop'", TextView.class);
    target.llCartShop = Utils.findRequiredViewAsType(source, R.id.ll_cart_shop, "field 'llCartShop'", LinearLayout.class);
    target.ivTabShop = Utils.findRequiredViewAsType(source, R.id.iv_tab_shop, "field 'ivTabShop'", ImageView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.ivTabHomeBox = Utils.findRequiredViewAsType(source, R.id.iv_tab_home_box, "field 'ivTabHomeBox'", ImageView.class);
    target.tvTabHomeBox = Utils.findRequiredViewAsType(source, R.id.tv_tab_home_box, "field 'tvTabHomeBox'", TextView.class);
    target.llHomeBox = Utils.findRequiredViewAsType(source, R.id.ll_home_box, "field 'llHomeBox'", LinearLayout.class);
    target.ivTabFindBox = Utils.findRequiredViewAsType(source, R.id.iv_tab_find_box, "field 'ivTabFindBox'", ImageView.class);
    target.tvTabFindBox = Utils.findRequiredViewAsType(source, R.id.tv_tab_find_box, "field 'tvTabFindBox'", TextView.class);
    target.llFindBox = Utils.findRequiredViewAsType(source, R.id.ll_find_box, "field 'llFindBox'", LinearLayout.class);
    target.ivTabMyBox = Utils.findRequiredViewAsType(source, R.id.iv_tab_my_box, "field 'ivTabMyBox'", ImageView.class);
    target.llMyBox = Utils.findRequiredViewAsType(source, R.id.ll_my_box, "field 'llMyBox'", LinearLayout.class);
    target.ivTabCartBox = Utils.findRequiredViewAsType(source, R.id.iv_tab_cart_box, "field 'ivTabCartBox'", ImageView.class);
    target.tvTabCartBox = Utils.findRequiredViewAsType(source, R.id.tv_tab_cart_box, "field 'tvTabCartBox'", TextView.class);
    target.llCartBox = Utils.findRequiredViewAsType(source, R.id.ll_cart_box, "field 'llCartBox'", LinearLayout.class);
    target.ivTabBox = Utils.findRequiredViewAsType(source, R.id.iv_tab_box, "field 'ivTabBox'", ImageView.class);
    target.tvTabBox = Utils.findRequiredViewAsType(source, R.id.tv_tab_box, "field 'tvTabBox'", TextView.class);
    target.llBox = Utils.findRequiredViewAsType(source, R.id.ll_box, "field 'llBox'", LinearLayout.class);
    // The label fields for the two "my" tabs are bound last. Their position in this list makes no
    // difference, because each assignment stands alone.
    target.tvTabMyShop = Utils.findRequiredViewAsType(source, R.id.tv_tab_my_shop, "field 'tvTabMyShop'", TextView.class);
    target.tvTabMyBox = Utils.findRequiredViewAsType(source, R.id.tv_tab_my_box, "field 'tvTabMyBox'", TextView.class);
  }

  /**
   * Unbinding a second time throws IllegalStateException instead of failing silently. The fields
   * are nulled through a local copy of the activity reference, taken before that reference is
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means a repeated unbind() finds null and
    // trips the guard above, even if the nulling below threw partway through.
    this.target = null;

    target.llTabShop = null;
    target.llTabBox = null;
    target.flBody = null;
    target.ivTabHomeShop = null;
    target.tvTabHomeShop = null;
    target.llHomeShop = null;
    target.ivTabFindShop = null;
    target.tvTabFindShop = null;
    target.llFindShop = null;
    target.ivTabMyShop = null;
    target.llMyShop = null;
    target.ivTabCartShop = null;
    target.tvTabCartShop = null;
    target.llCartShop = null;
    target.ivTabShop = null;
    target.llShop = null;
    target.ivTabHomeBox = null;
    target.tvTabHomeBox = null;
    target.llHomeBox = null;
    target.ivTabFindBox = null;
    target.tvTabFindBox = null;
    target.llFindBox = null;
    target.ivTabMyBox = null;
    target.llMyBox = null;
    target.ivTabCartBox = null;
    target.tvTabCartBox = null;
    target.llCartBox = null;
    target.ivTabBox = null;
    target.tvTabBox = null;
    target.llBox = null;
    target.tvTabMyShop = null;
    target.tvTabMyBox = null;
  }
}
