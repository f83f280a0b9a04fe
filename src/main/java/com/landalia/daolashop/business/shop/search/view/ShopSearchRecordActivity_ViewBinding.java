/*
 * Connects ShopSearchRecordActivity to its layout. It fills four fields: a FlowLayout, a
 * RecyclerView, a ScrollView and the search EditText. It also gives the back image, the search
 * text and the clear text click listeners that all forward to onViewClicked. Each clickable view
 * is kept in a private field so that unbind can detach its listener. The one-argument constructor
 * looks the views up in the activity's window decor view, so it must run after the activity's
 * content view is set.
 */
package com.landalia.daolashop.business.shop.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.FlowLayout;

public class ShopSearchRecordActivity_ViewBinding implements Unbinder {
  private ShopSearchRecordActivity target;

  private View viewImageBack;

  private View viewTvSearch;

  private View viewTvClear;

  @UiThread
  public ShopSearchRecordActivity_ViewBinding(ShopSearchRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchRecordActivity_ViewBinding(final ShopSearchRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source. A layout change that drops one of these
    // ids therefore fails at bind time rather than later.
    target.flowLayoutRecord = Utils.findRequiredViewAsType(source, R.id.flowLayoutRecord, "field 'flowLayoutRecord'", FlowLayout.class);
    target.rcyRecord = Utils.findRequiredViewAsType(source, R.id.rcyRecord, "field 'rcyRecord'", RecyclerView.class);
    target.scrollRecord = Utils.findRequiredViewAsType(source, R.id.scrollRecord, "field 'scrollRecord'", ScrollView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'onViewClicked'");
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.tvClear, "method 'onViewClicked'");
    viewTvClear = view;
    // This is the third listener on the same onViewClicked, so any clickable view added here also
    // needs its id handled in that method.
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
    ShopSearchRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the null check above instead
    // of touching the views again.
    this.target = null;

    target.flowLayoutRecord = null;
    target.rcyRecord = null;
    target.scrollRecord = null;
    target.etSearch = null;

    // Listeners are removed before the references are dropped, because after that nothing is left
    // to reach these views.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
  }
}
