/*
 * Binds five views of a ThirdPartyBoundActivity layout to the activity's fields and clears them
 * again, following ButterKnife's Unbinder contract. The constructor looks up each view by id under
 * a root view and stores it in the matching field. unbind may run only once, and afterwards every
 * bound field is null.
 */
package com.landalia.daolashop.business.personal.personalmaterial.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class ThirdPartyBoundActivity_ViewBinding implements Unbinder {
  private ThirdPartyBoundActivity target;

  @UiThread
  public ThirdPartyBoundActivity_ViewBinding(ThirdPartyBoundActivity target) {
    // The window's decor view is used as the root, so an id anywhere in the activity's window is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdPartyBoundActivity_ViewBinding(ThirdPartyBoundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // the layout and field types must agree.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tvWeixin, "field 'tvWeixin'", TextView.class);
    target.llQQ = Utils.findRequiredViewAsType(source, R.id.llQQ, "field 'llQQ'", LinearLayout.class);
    target.llWeixin = Utils.findRequiredViewAsType(source, R.id.llWeixin, "field 'llWeixin'", LinearLayout.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPartyBoundActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvWeixin = null;
    target.llQQ = null;
    target.llWeixin = null;
    target.tvQQ = null;
  }
}
