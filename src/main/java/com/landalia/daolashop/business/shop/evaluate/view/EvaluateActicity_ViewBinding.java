/*
 * Binds the three views of EvaluateActicity by id. The one-argument constructor searches the
 * activity window's decor view, and each lookup fails at once if a view is missing or has the
 * wrong type. unbind clears the fields and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.landalia.daolashop.business.shop.evaluate.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class EvaluateActicity_ViewBinding implements Unbinder {
  private EvaluateActicity target;

  @UiThread
  public EvaluateActicity_ViewBinding(EvaluateActicity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActicity_ViewBinding(EvaluateActicity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    target.tvEvaluateSubmit = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_submit, "field 'tvEvaluateSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActicity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeat call hit the check above.
    this.target = null;

    target.titleBar = null;
    target.rvEvaluate = null;
    target.tvEvaluateSubmit = null;
  }
}
