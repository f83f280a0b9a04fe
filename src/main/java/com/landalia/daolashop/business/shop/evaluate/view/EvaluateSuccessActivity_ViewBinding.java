/*
 * Binds the four views of the evaluate-success screen into the fields of an
 * EvaluateSuccessActivity and clears them again on unbind. The constructor looks each view up
 * once, and unbind must run only once per binding.
 */
package com.landalia.daolashop.business.shop.evaluate.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class EvaluateSuccessActivity_ViewBinding implements Unbinder {
  private EvaluateSuccessActivity target;

  @UiThread
  public EvaluateSuccessActivity_ViewBinding(EvaluateSuccessActivity target) {
    // With no explicit root, the lookup searches the activity window's decor view, so the content
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateSuccessActivity_ViewBinding(EvaluateSuccessActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is of another
    // type, and it puts the quoted field name into that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvEvaluateSuccess = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_success, "field 'tvEvaluateSuccess'", TextView.class);
    target.tvEvaluateSuccessCoupon = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_success_coupon, "field 'tvEvaluateSuccessCoupon'", TextView.class);
    target.tvEvaluateSuccessMore = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_success_more, "field 'tvEvaluateSuccessMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateSuccessActivity target = this.target;
    // A second unbind call fails here, because target is nulled on the first call before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvEvaluateSuccess = null;
    target.tvEvaluateSuccessCoupon = null;
    target.tvEvaluateSuccessMore = null;
  }
}
