/*
 * Wires a LoginActivity to its background image and frame, and routes five clickable views to the
 * single onViewClicked method. Construction fills the fields and keeps each clicked view. Unbind
 * removes every listener and nulls every reference.
 */
package com.landalia.daolashop.business.personal.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  private LoginActivity target;

  /**
   * Each of these five fields is held only to clear its listener in unbind.
   */
  private View viewIvQuxiao;

  private View viewBtnPhoneLogin;

  private View viewBtnWeChatLogin;

  private View viewBtnQQLogin;

  private View viewBtnRegister;

  /**
   * Searches the decor view, so the activity's content view must already be set.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain all seven ids; the first missing one throws with the field or method name
   * in the message.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.ivLoginBg = Utils.findRequiredViewAsType(source, R.id.iv_login_bg, "field 'ivLoginBg'", ImageView.class);
    target.flLogin = Utils.findRequiredViewAsType(source, R.id.flLogin, "field 'flLogin'", FrameLayout.class);
    // Every clickable view shares onViewClicked, so that method must tell them apart by view id.
    // Adding a button means a new lookup here and a matching case there.
    view = Utils.findRequiredView(source, R.id.ivQuxiao, "method 'onViewClicked'");
    viewIvQuxiao = view;
    // Debounced: a tap that follows an accepted one before the main thread re-enables clicks is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhoneLogin, "method 'onViewClicked'");
    viewBtnPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWeChatLogin, "method 'onViewClicked'");
    viewBtnWeChatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQQLogin, "method 'onViewClicked'");
    viewBtnQQLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onViewClicked'");
    viewBtnRegister = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs after unbind must not
    // touch them.
    target.ivLoginBg = null;
    target.flLogin = null;

    // Listeners are detached before each reference is dropped, so no view keeps a path back to the
    // activity.
    viewIvQuxiao.setOnClickListener(null);
    viewIvQuxiao = null;
    viewBtnPhoneLogin.setOnClickListener(null);
    viewBtnPhoneLogin = null;
    viewBtnWeChatLogin.setOnClickListener(null);
    viewBtnWeChatLogin = null;
    viewBtnQQLogin.setOnClickListener(null);
    viewBtnQQLogin = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
