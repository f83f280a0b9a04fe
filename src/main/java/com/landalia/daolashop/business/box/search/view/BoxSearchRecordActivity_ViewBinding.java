/*
 * Binds a BoxSearchRecordActivity's record list, search box, flow layout and scroll view, and
 * routes three clickable views to one handler. Construction fills the activity fields and keeps
 * each clicked view so unbind can remove its listener. A missing or mistyped id throws during
 * construction.
 */
package com.landalia.daolashop.business.box.search.view;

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

public class BoxSearchRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, so it also acts as the already-unbound
   * flag.
   */
  private BoxSearchRecordActivity target;

  /**
   * Kept only so unbind can detach its listener; the same holds for the two fields below.
   */
  private View viewImageBack;

  private View viewTvSearch;

  private View viewTvClear;

  @UiThread
  public BoxSearchRecordActivity_ViewBinding(BoxSearchRecordActivity target) {
    // Lookups start at the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works on any root that contains all seven ids, such as an inflated layout, not only the decor
   * view.
   */
  @UiThread
  public BoxSearchRecordActivity_ViewBinding(final BoxSearchRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and names the
    // field in the message.
    target.rcyRecord = Utils.findRequiredViewAsType(source, R.id.rcyRecord, "field 'rcyRecord'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.flowLayoutRecord = Utils.findRequiredViewAsType(source, R.id.flowLayoutRecord, "field 'flowLayoutRecord'", FlowLayout.class);
    target.scrollRecord = Utils.findRequiredViewAsType(source, R.id.scrollRecord, "field 'scrollRecord'", ScrollView.class);
    // Back, 搜索 and 清除 all go to onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'onViewClicked'");
    viewImageBack = view;
    // The debouncing listener ignores a click that follows an accepted one before the main thread
    // re-enables clicks, so a fast double tap reaches onViewClicked once.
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
    BoxSearchRecordActivity target = this.target;
    // The target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so code that runs after unbind
    // must not use them.
    target.rcyRecord = null;
    target.etSearch = null;
    target.flowLayoutRecord = null;
    target.scrollRecord = null;

    // Listeners come off before the references are dropped, so no view keeps a callback into the
    // activity.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
  }
}
