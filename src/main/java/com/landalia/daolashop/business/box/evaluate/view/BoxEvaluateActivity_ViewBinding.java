/*
 * Binds the activity's title bar, list and submit view by id from a given root view, and clears
 * the same three fields on unbind. Unbind works once; a second call throws IllegalStateException.
 */
package com.landalia.daolashop.business.box.evaluate.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class BoxEvaluateActivity_ViewBinding implements Unbinder {
  private BoxEvaluateActivity target;

  @UiThread
  public BoxEvaluateActivity_ViewBinding(BoxEvaluateActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxEvaluateActivity_ViewBinding(BoxEvaluateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, naming the field in
    // the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    target.tvEvaluateSubmit = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_submit, "field 'tvEvaluateSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxEvaluateActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvEvaluate = null;
    target.tvEvaluateSubmit = null;
  }
}
