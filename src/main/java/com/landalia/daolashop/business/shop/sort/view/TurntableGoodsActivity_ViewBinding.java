/*
 * Butter Knife binding for TurntableGoodsActivity: it looks up the back button, the wheel and the
 * curved list by id and stores them in the activity's fields, and unbind clears them again.
 */
package com.landalia.daolashop.business.shop.sort.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.circlercy.CircleRecyclerView;
import com.landalia.daolashop.customview.turntable.SimpleCursorWheelLayout;

public class TurntableGoodsActivity_ViewBinding implements Unbinder {
  private TurntableGoodsActivity target;

  @UiThread
  public TurntableGoodsActivity_ViewBinding(TurntableGoodsActivity target) {
    // Binds against the window's decor view, so the views are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurntableGoodsActivity_ViewBinding(TurntableGoodsActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.circleOneLevel = Utils.findRequiredViewAsType(source, R.id.circleOneLevel, "field 'circleOneLevel'", SimpleCursorWheelLayout.class);
    target.mCircleRecyclerView = Utils.findRequiredViewAsType(source, R.id.circle_rv, "field 'mCircleRecyclerView'", CircleRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurntableGoodsActivity target = this.target;
    // A second unbind throws, because the first one nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.circleOneLevel = null;
    target.mCircleRecyclerView = null;
  }
}
