/*
 * Binds six views from the activity's layout into the activity's fields, and clears those fields
 * again on unbind. The constructor looks up every view once. The only state is the target
 * reference, which unbind sets to null to mark the binding as released, so unbind can succeed only
 * once.
 */
package com.landalia.daolashop.business.box.address.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class SelectBoxLocationActivity_ViewBinding implements Unbinder {
  private SelectBoxLocationActivity target;

  @UiThread
  public SelectBoxLocationActivity_ViewBinding(SelectBoxLocationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBoxLocationActivity_ViewBinding(SelectBoxLocationActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; Butter Knife
    // puts the quoted field name in the error it raises when the id is missing or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvBoxAddress = Utils.findRequiredViewAsType(source, R.id.tvBoxAddress, "field 'tvBoxAddress'", TextView.class);
    target.tvBoxSearch = Utils.findRequiredViewAsType(source, R.id.tvBoxSearch, "field 'tvBoxSearch'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    target.rcyBoxAddress = Utils.findRequiredViewAsType(source, R.id.rcyBoxAddress, "field 'rcyBoxAddress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBoxLocationActivity target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views, the map view
    // included.
    target.titleBar = null;
    target.tvBoxAddress = null;
    target.tvBoxSearch = null;
    target.mapView = null;
    target.llLocation = null;
    target.rcyBoxAddress = null;
  }
}
