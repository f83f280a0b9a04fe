/*
 * Looks up the payment screen's title bar, two code image views and refresh text by id and stores
 * them in its fields, clearing them again in unbind. The one-argument constructor searches the
 * activity window's decor view. A view that is missing from the layout, or of another class, makes
 * findRequiredViewAsType throw instead of leaving a field null.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class ConvenientPaymentActivity_ViewBinding implements Unbinder {
  private ConvenientPaymentActivity target;

  @UiThread
  public ConvenientPaymentActivity_ViewBinding(ConvenientPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvenientPaymentActivity_ViewBinding(ConvenientPaymentActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.ivBarCode, "field 'ivBarCode'", ImageView.class);
    target.ivErweima = Utils.findRequiredViewAsType(source, R.id.ivErweima, "field 'ivErweima'", ImageView.class);
    target.tvClickUpdate = Utils.findRequiredViewAsType(source, R.id.tvClickUpdate, "field 'tvClickUpdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvenientPaymentActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBarCode = null;
    target.ivErweima = null;
    target.tvClickUpdate = null;
  }
}
