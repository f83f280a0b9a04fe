/*
 * Finds the four views of the SetPasswordActivity layout, stores them in the activity's fields and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root to search from; the two-argument one searches any view it is given.
 */
package com.landalia.daolashop.business.personal.regist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing or the view has
    // another type, and the message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.etInputpass = Utils.findRequiredViewAsType(source, R.id.et_inputpass, "field 'etInputpass'", EditText.class);
    target.etInputpassAgain = Utils.findRequiredViewAsType(source, R.id.et_inputpass_again, "field 'etInputpassAgain'", EditText.class);
    target.tvSetpassDone = Utils.findRequiredViewAsType(source, R.id.tv_setpass_done, "field 'tvSetpassDone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind throws because the first one has already set target to null; clearing target
    // before the fields is what makes this check catch repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etInputpass = null;
    target.etInputpassAgain = null;
    target.tvSetpassDone = null;
  }
}
