/*
 * Wires SearchResultActivity to its layout. Three fields get the result RecyclerView, the
 * SuperSwipeRefreshLayout and the search EditText. The back image and the search text get click
 * listeners that pass the clicked view to the activity's onViewClicked. The binding keeps its own
 * references to these two views so that unbind can remove their listeners before it clears the
 * activity fields. unbind works only once: it nulls target first, so a repeat call throws.
 */
package com.landalia.daolashop.business.shop.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.landalia.daolashop.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View viewImageBack;

  private View viewTvSearch;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.rcyResult = Utils.findRequiredViewAsType(source, R.id.rcyResult, "field 'rcyResult'", RecyclerView.class);
    target.swipeResult = Utils.findRequiredViewAsType(source, R.id.swipeResult, "field 'swipeResult'", SuperSwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'onViewClicked'");
    viewImageBack = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the next
    // frame. A fast double tap therefore does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method, which must tell the two views apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    viewTvSearch = view;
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
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyResult = null;
    target.swipeResult = null;
    target.etSearch = null;

    // Removing the listener drops the anonymous class that holds the final target, so this view no
    // longer keeps the activity alive.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
