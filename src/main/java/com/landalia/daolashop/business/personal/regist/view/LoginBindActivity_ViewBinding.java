/*
 * Connects LoginBindActivity's three @BindView fields to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one accepts any root view. findRequiredViewAsType fails with an exception
 * naming the field if a view is missing or has the wrong type.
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

public class LoginBindActivity_ViewBinding implements Unbinder {
  private LoginBindActivity target;

  @UiThread
  public LoginBindActivity_ViewBinding(LoginBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBindActivity_ViewBinding(LoginBindActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_verify_mobile, "field 'titleBar'", CustomTitleBar.class);
    target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", EditText.class);
    target.tvLoginBind = Utils.findRequiredViewAsType(source, R.id.tv_login_bind, "field 'tvLoginBind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginBindActivity target = this.target;
    // unbind works only once. A second call finds target already null and throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the view fields are nulled, so this binder no longer holds the
    // activity.
    this.target = null;

    target.titleBar = null;
    target.etInputPassword = null;
    target.tvLoginBind = null;
  }
}
