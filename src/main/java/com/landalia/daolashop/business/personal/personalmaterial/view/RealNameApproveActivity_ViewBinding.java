/*
 * Connects the real-name verification screen's fields to its layout: title bar, input form with
 * name and ID fields and submit button, and the read-only block that shows the submitted name and
 * ID. The constructor looks up and assigns every field, and unbind() clears them.
 */
package com.landalia.daolashop.business.personal.personalmaterial.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class RealNameApproveActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); this is how a repeated unbind is detected.
   */
  private RealNameApproveActivity target;

  @UiThread
  public RealNameApproveActivity_ViewBinding(RealNameApproveActivity target) {
    // Uses the decor view as the lookup root so that any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameApproveActivity_ViewBinding(RealNameApproveActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is absent or the view is not of the stated class, so
    // a layout change shows up when the screen opens.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.layoutRealname = Utils.findRequiredViewAsType(source, R.id.layout_realname, "field 'layoutRealname'", LinearLayout.class);
    target.etInputRealname = Utils.findRequiredViewAsType(source, R.id.et_input_realname, "field 'etInputRealname'", EditText.class);
    target.etInputIdcard = Utils.findRequiredViewAsType(source, R.id.et_input_idcard, "field 'etInputIdcard'", EditText.class);
    target.tvPutApprove = Utils.findRequiredViewAsType(source, R.id.tv_put_approve, "field 'tvPutApprove'", TextView.class);
    target.layoutRealnameData = Utils.findRequiredViewAsType(source, R.id.layout_realname_data, "field 'layoutRealnameData'", RelativeLayout.class);
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameApproveActivity target = this.target;
    // Throws on a second unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.layoutRealname = null;
    target.etInputRealname = null;
    target.etInputIdcard = null;
    target.tvPutApprove = null;
    target.layoutRealnameData = null;
    target.tvRealname = null;
    target.tvIdcard = null;
  }
}
