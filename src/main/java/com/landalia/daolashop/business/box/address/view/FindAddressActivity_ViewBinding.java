/*
 * Connects FindAddressActivity's four @BindView fields to their views and disconnects them again.
 * The one-argument constructor searches the activity window's decor view, and the two-argument
 * form searches any given root. Each lookup checks both the id and the view type, so the title
 * bar, cancel text, search field and list must all exist in that layout. unbind() nulls the four
 * fields and drops the target.
 */
package com.landalia.daolashop.business.box.address.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class FindAddressActivity_ViewBinding implements Unbinder {
  private FindAddressActivity target;

  @UiThread
  public FindAddressActivity_ViewBinding(FindAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindAddressActivity_ViewBinding(FindAddressActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvBoxCancel = Utils.findRequiredViewAsType(source, R.id.tvBoxCancel, "field 'tvBoxCancel'", TextView.class);
    target.etBoxSearchLocation =
        Utils.findRequiredViewAsType(source, R.id.etBoxSearchLocation, "field 'etBoxSearchLocation'", EditText.class);
    target.rcyBoxAddress =
        Utils.findRequiredViewAsType(source, R.id.rcyBoxAddress, "field 'rcyBoxAddress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAddressActivity target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvBoxCancel = null;
    target.etBoxSearchLocation = null;
    target.rcyBoxAddress = null;
  }
}
