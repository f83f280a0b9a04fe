/*
 * Connects the pay-password screen's fields to its layout. The fields cover a title bar, a hint
 * label, six box images, key rows for the digits, a point image, a delete key and the keyboard
 * container. The constructor assigns all 21 fields from the source view, and unbind() sets each
 * one back to null and drops the activity reference.
 */
package com.landalia.daolashop.business.personal.personalmaterial.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class SetPaywordActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; cleared on unbind so that a second call is rejected.
   */
  private SetPaywordActivity target;

  @UiThread
  public SetPaywordActivity_ViewBinding(SetPaywordActivity target) {
    // Shortcut for binding against the whole window: the decor view is the root of the activity's
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPaywordActivity_ViewBinding(SetPaywordActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails right away if the id is missing or the view is not of
    // the given class. The quoted field name appears in that failure message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvSetPayPasswordHint = Utils.findRequiredViewAsType(source, R.id.tv_set_pay_password_hint, "field 'tvSetPayPasswordHint'", TextView.class);
    // Six separate ImageView fields for the password boxes; a change to the box count needs
    // matching fields here, in the activity and in the layout.
    target.ivSetPayPasswordBox1 = Utils.findRequiredViewAsType(source, R.id.iv_set_pay_password_box1, "field 'ivSetPayPasswordBox1'", ImageView.class);
    target.ivSetPayPasswordBox2 = Utils.findRequiredViewAsType(source, R.id.iv_set_pay_password_box2, "field 'ivSetPayPasswordBox2'", ImageView.class);
    target.ivSetPayPasswordBox3 = Utils.findRequiredViewAsType(source, R.id.iv_set_pay_password_box3, "field 'ivSetPayPasswordBox3'", ImageView.class);
    target.ivSetPayPasswordBox4 = Utils.findRequiredViewAsType(source, R.id.iv_set_pay_password_box4, "field 'ivSetPayPasswordBox4'", ImageView.class);
    target.ivSetPayPasswordBox5 = Utils.findRequiredViewAsType(source, R.id.iv_set_pay_password_box5, "field 'ivSetPayPasswordBox5'", ImageView.class);
    target.ivSetPayPasswordBox6 = Utils.findRequiredViewAsType(source, R.id.iv_set_pay_password_box6, "field 'ivSetPayPasswordBox6'", ImageView.class);
    // Key views are bound as LinearLayout containers rather than buttons, so any click handling
    // attaches to the containers.
    target.llSetPayPasswordOne = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_one, "field 'llSetPayPasswordOne'", LinearLayout.class);
    target.llSetPayPasswordTwo = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_two, "field 'llSetPayPasswordTwo'", LinearLayout.class);
    target.llSetPayPasswordThree = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_three, "field 'llSetPayPasswordThree'", LinearLayout.class);
    target.llSetPayPasswordFour = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_four, "field 'llSetPayPasswordFour'", LinearLayout.class);
    target.llSetPayPasswordFive = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_five, "field 'llSetPayPasswordFive'", LinearLayout.class);
    target.llSetPayPasswordSex = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_sex, "field 'llSetPayPasswordSex'", LinearLayout.class);
    target.llSetPayPasswordSeven = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_seven, "field 'llSetPayPasswordSeven'", LinearLayout.class);
    target.llSetPayPasswordEight = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_eight, "field 'llSetPayPasswordEight'", LinearLayout.class);
    target.llSetPayPasswordNine = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_nine, "field 'llSetPayPasswordNine'", LinearLayout.class);
    // The point is an ImageView, unlike the key containers around it.
    target.ivSetPayPasswordPoint = Utils.findRequiredViewAsType(source, R.id.iv_set_pay_password_point, "field 'ivSetPayPasswordPoint'", ImageView.class);
    target.llSetPayPasswordZero = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_zero, "field 'llSetPayPasswordZero'", LinearLayout.class);
    // The delete key is a RelativeLayout, which differs from the LinearLayout used for the digit
    // keys.
    target.reSetPayPasswordDel = Utils.findRequiredViewAsType(source, R.id.re_set_pay_password_del, "field 'reSetPayPasswordDel'", RelativeLayout.class);
    // Container that holds the key rows.
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPaywordActivity target = this.target;
    // Guards against unbinding twice, which would otherwise clear an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were assigned, so that adding a view means adding
    // a line in both places.
    target.titleBar = null;
    target.tvSetPayPasswordHint = null;
    target.ivSetPayPasswordBox1 = null;
    target.ivSetPayPasswordBox2 = null;
    target.ivSetPayPasswordBox3 = null;
    target.ivSetPayPasswordBox4 = null;
    target.ivSetPayPasswordBox5 = null;
    target.ivSetPayPasswordBox6 = null;
    target.llSetPayPasswordOne = null;
    target.llSetPayPasswordTwo = null;
    target.llSetPayPasswordThree = null;
    target.llSetPayPasswordFour = null;
    target.llSetPayPasswordFive = null;
    target.llSetPayPasswordSex = null;
    target.llSetPayPasswordSeven = null;
    target.llSetPayPasswordEight = null;
    target.llSetPayPasswordNine = null;
    target.ivSetPayPasswordPoint = null;
    target.llSetPayPasswordZero = null;
    target.reSetPayPasswordDel = null;
    target.keyboard = null;
  }
}
