/*
 * Binds seven views of a BoxListActivity to its fields by resource id, and clears them again
 * later. Either constructor looks up each view under a source view and casts it to the field's
 * type. ButterKnife's findRequiredViewAsType throws if a view is missing. unbind then nulls the
 * same seven fields and can succeed only once per binding object.
 */
package com.landalia.daolashop.business.box.sort.view;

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

public class BoxListActivity_ViewBinding implements Unbinder {
  private BoxListActivity target;

  @UiThread
  public BoxListActivity_ViewBinding(BoxListActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxListActivity_ViewBinding(BoxListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.rcyAnimation = Utils.findRequiredViewAsType(source, R.id.rcyAnimation, "field 'rcyAnimation'", RecyclerView.class);
    target.rcyBoxList = Utils.findRequiredViewAsType(source, R.id.rcyBoxList, "field 'rcyBoxList'", RecyclerView.class);
    target.swipeBoxList = Utils.findRequiredViewAsType(source, R.id.swipeBoxList, "field 'swipeBoxList'", SuperSwipeRefreshLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxListActivity target = this.target;
    // A second unbind call throws here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.titleBar = null;
    target.rcyAnimation = null;
    target.rcyBoxList = null;
    target.swipeBoxList = null;
    target.tvRecommend = null;
    target.tvSales = null;
    target.tvNew = null;
  }
}
