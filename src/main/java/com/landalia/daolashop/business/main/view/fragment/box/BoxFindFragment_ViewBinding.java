/*
 * Attaches the list and the refresh layout from an inflated view to the fragment's fields, and
 * clears them again when unbound.
 */
package com.landalia.daolashop.business.main.view.fragment.box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

public class BoxFindFragment_ViewBinding implements Unbinder {
  private BoxFindFragment target;

  @UiThread
  public BoxFindFragment_ViewBinding(BoxFindFragment target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has another type; the quoted text names the
    // field in that error.
    target.rvBoxFind = Utils.findRequiredViewAsType(source, R.id.rv_box_find, "field 'rvBoxFind'", RecyclerView.class);
    target.srlBoxFind = Utils.findRequiredViewAsType(source, R.id.srl_box_find, "field 'srlBoxFind'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxFindFragment target = this.target;
    // A second unbind fails here, because the first one drops the stored fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBoxFind = null;
    target.srlBoxFind = null;
  }
}
