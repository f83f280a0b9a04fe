/*
 * Connects a BoxSearchResultActivity to its result list, refresh layout, search box and two
 * clickable views, and disconnects them on unbind. Construction assigns the activity fields and
 * stores each clicked view so unbind can clear its listener. Any missing or mistyped id throws at
 * construction.
 */
package com.landalia.daolashop.business.box.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

public class BoxSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by the first unbind.
   */
  private BoxSearchResultActivity target;

  /**
   * Held only so unbind can detach its listener; likewise viewImageBack.
   */
  private View viewTvSearch;

  private View viewImageBack;

  @UiThread
  public BoxSearchResultActivity_ViewBinding(BoxSearchResultActivity target) {
    // Lookups start at the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root holding all five ids, not just the decor view.
   */
  @UiThread
  public BoxSearchResultActivity_ViewBinding(final BoxSearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.rcyResult = Utils.findRequiredViewAsType(source, R.id.rcyResult, "field 'rcyResult'", RecyclerView.class);
    // Type is checked against SuperSwipeRefreshLayout; a different layout under this id throws.
    target.swipeResult = Utils.findRequiredViewAsType(source, R.id.swipeResult, "field 'swipeResult'", SuperSwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // 搜索 and back both go to onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    viewTvSearch = view;
    // Clicks pass through a debouncing listener, so a second quick tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'onViewClicked'");
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxSearchResultActivity target = this.target;
    // The target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and any later use of them throws
    // NullPointerException.
    target.rcyResult = null;
    target.swipeResult = null;
    target.etSearch = null;

    // Listeners come off before the references drop, so the views hold no callback into a finished
    // activity.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
  }
}
