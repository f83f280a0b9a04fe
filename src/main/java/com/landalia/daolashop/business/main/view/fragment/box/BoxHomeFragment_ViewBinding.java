/*
 * Fills the home fragment's list, its address, more and search text views, its refresh layout and
 * its header view from an inflated layout. On unbind it sets all six back to null, so the fragment
 * holds no views after teardown.
 */
package com.landalia.daolashop.business.main.view.fragment.box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

public class BoxHomeFragment_ViewBinding implements Unbinder {
  private BoxHomeFragment target;

  @UiThread
  public BoxHomeFragment_ViewBinding(BoxHomeFragment target, View source) {
    this.target = target;

    target.rcyBoxHome = Utils.findRequiredViewAsType(source, R.id.rcyBoxHome, "field 'rcyBoxHome'", RecyclerView.class);
    target.tvBoxAddress = Utils.findRequiredViewAsType(source, R.id.tvBoxAddress, "field 'tvBoxAddress'", TextView.class);
    target.tvMoreBox = Utils.findRequiredViewAsType(source, R.id.tvMoreBox, "field 'tvMoreBox'", TextView.class);
    target.tvSearchBox = Utils.findRequiredViewAsType(source, R.id.tvSearchBox, "field 'tvSearchBox'", TextView.class);
    target.swipeBoxHome = Utils.findRequiredViewAsType(source, R.id.swipeBoxHome, "field 'swipeBoxHome'", SuperSwipeRefreshLayout.class);
    // The header is bound as a plain View, so only the id must exist and no type check is made.
    target.headView = Utils.findRequiredView(source, R.id.headView, "field 'headView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxHomeFragment target = this.target;
    // Unbinding twice throws, because the first call clears the stored fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the views be collected while the fragment object lives on.
    target.rcyBoxHome = null;
    target.tvBoxAddress = null;
    target.tvMoreBox = null;
    target.tvSearchBox = null;
    target.swipeBoxHome = null;
    target.headView = null;
  }
}
