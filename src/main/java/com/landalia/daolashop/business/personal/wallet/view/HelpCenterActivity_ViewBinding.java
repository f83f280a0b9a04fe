/*
 * Looks up the help screen's title bar, six question rows and call text by id and stores them in
 * its fields. The one-argument constructor uses the activity window's decor view as the search
 * root, so the content layout must already be set. findRequiredViewAsType throws if any id is
 * absent or its view is not the expected class. unbind nulls all eight fields and drops the
 * target, so the activity's views can be released.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
    // Stored so unbind can later clear the same activity's fields.
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.llCheckOrder = Utils.findRequiredViewAsType(source, R.id.llCheckOrder, "field 'llCheckOrder'", LinearLayout.class);
    target.llModifyOrder = Utils.findRequiredViewAsType(source, R.id.llModifyOrder, "field 'llModifyOrder'", LinearLayout.class);
    target.llCancelOrder = Utils.findRequiredViewAsType(source, R.id.llCancelOrder, "field 'llCancelOrder'", LinearLayout.class);
    target.llChangeGoods = Utils.findRequiredViewAsType(source, R.id.llChangeGoods, "field 'llChangeGoods'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.llInvoice, "field 'llInvoice'", LinearLayout.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    // Guards against a double unbind; the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llCheckOrder = null;
    target.llModifyOrder = null;
    target.llCancelOrder = null;
    target.llChangeGoods = null;
    target.llCoupon = null;
    target.llInvoice = null;
    target.tvCall = null;
  }
}
