/*
 * Binds and releases the six result-screen views of BaseShowStatueActivity by id. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * Both fail at once if a view is missing or of another type. unbind clears the fields and may run
 * only once.
 */
package com.landalia.daolashop.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;

public class BaseShowStatueActivity_ViewBinding implements Unbinder {
  private BaseShowStatueActivity target;

  @UiThread
  public BaseShowStatueActivity_ViewBinding(BaseShowStatueActivity target) {
    // The decor view is the root of the whole window, so the ids are found in the layout that
    // setContentView installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseShowStatueActivity_ViewBinding(BaseShowStatueActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view is
    // not the requested class.
    target.tvStatueTitle = Utils.findRequiredViewAsType(source, R.id.tv_statue_title, "field 'tvStatueTitle'", TextView.class);
    target.ivStatue = Utils.findRequiredViewAsType(source, R.id.iv_statue, "field 'ivStatue'", ImageView.class);
    target.tvStatueInfo = Utils.findRequiredViewAsType(source, R.id.tv_statue_info, "field 'tvStatueInfo'", TextView.class);
    target.tvStatueDescription = Utils.findRequiredViewAsType(source, R.id.tv_statue_description, "field 'tvStatueDescription'", TextView.class);
    target.tvStatueAmount = Utils.findRequiredViewAsType(source, R.id.tv_statue_amount, "field 'tvStatueAmount'", TextView.class);
    target.tvStatueBack = Utils.findRequiredViewAsType(source, R.id.tv_statue_back, "field 'tvStatueBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseShowStatueActivity target = this.target;
    // A second unbind throws; BaseActivity nulls its Unbinder after the first call, so that path
    // never repeats it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected with the old window even while the activity
    // object is still referenced.
    target.tvStatueTitle = null;
    target.ivStatue = null;
    target.tvStatueInfo = null;
    target.tvStatueDescription = null;
    target.tvStatueAmount = null;
    target.tvStatueBack = null;
  }
}
