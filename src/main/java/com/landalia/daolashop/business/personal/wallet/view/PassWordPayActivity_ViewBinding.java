/*
 * Binds the views of PassWordPayActivity's layout to its fields and later clears them. A binding
 * is built against a root view. Each of the 22 fields is filled by looking up its id under that
 * root and checking the view's class. unbind reverses this by nulling the same fields, and it may
 * run only once. The bound views are six password box images, a keypad of digit rows, a point
 * image, a delete row, the keypad container and the amount and title texts.
 */
package com.landalia.daolashop.business.personal.wallet.view;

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

/**
 * Implements Butter Knife's Unbinder so the owner can release all bound views through a single
 * unbind call.
 */
public class PassWordPayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It is set in the constructor and nulled on the
   * first unbind, which is how a repeated unbind is detected.
   */
  private PassWordPayActivity target;

  /**
   * Uses the window's decor view as the search root. It must therefore run after the activity's
   * content view is set, or the required lookups fail.
   */
  @UiThread
  public PassWordPayActivity_ViewBinding(PassWordPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassWordPayActivity_ViewBinding(PassWordPayActivity target, View source) {
    // The target is stored before any lookup so that unbind can reach it later.
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.tvDrawMoney = Utils.findRequiredViewAsType(source, R.id.tvDrawMoney, "field 'tvDrawMoney'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    // The six box images are bound in order, one to six, matching the ids box1 to box6.
    target.ivSetPayPasswordBox1 = Utils.findRequiredViewAsType(source, R.id.iv_set_pay_password_box1, "field 'ivSetPayPasswordBox1'", ImageView.class);
    target.ivSetPayPasswordBox2 = Utils.findRequiredViewAsType(source, R.id.iv_set_pay_password_box2, "field 'ivSetPayPasswordBox2'", ImageView.class);
    target.ivSetPayPasswordBox3 = Utils.findRequiredViewAsType(source, R.id.iv_set_pay_password_box3, "field 'ivSetPayPasswordBox3'", ImageView.class);
    target.ivSetPayPasswordBox4 = Utils.findRequiredViewAsType(source, R.id.iv_set_pay_password_box4, "field 'ivSetPayPasswordBox4'", ImageView.class);
    target.ivSetPayPasswordBox5 = Utils.findRequiredViewAsType(source, R.id.iv_set_pay_password_box5, "field 'ivSetPayPasswordBox5'", ImageView.class);
    target.ivSetPayPasswordBox6 = Utils.findRequiredViewAsType(source, R.id.iv_set_pay_password_box6, "field 'ivSetPayPasswordBox6'", ImageView.class);
    // The keypad digit rows one to nine are bound under the names they carry in the layout,
    // followed by the point image and digit zero.
    target.llSetPayPasswordOne = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_one, "field 'llSetPayPasswordOne'", LinearLayout.class);
    target.llSetPayPasswordTwo = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_two, "field 'llSetPayPasswordTwo'", LinearLayout.class);
    target.llSetPayPasswordThree = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_three, "field 'llSetPayPasswordThree'", LinearLayout.class);
    target.llSetPayPasswordFour = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_four, "field 'llSetPayPasswordFour'", LinearLayout.class);
    target.llSetPayPasswordFive = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_five, "field 'llSetPayPasswordFive'", LinearLayout.class);
    target.llSetPayPasswordSex = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_sex, "field 'llSetPayPasswordSex'", LinearLayout.class);
    target.llSetPayPasswordSeven = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_seven, "field 'llSetPayPasswordSeven'", LinearLayout.class);
    target.llSetPayPasswordEight = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_eight, "field 'llSetPayPasswordEight'", LinearLayout.class);
    target.llSetPayPasswordNine = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_nine, "field 'llSetPayPasswordNine'", LinearLayout.class);
    target.ivSetPayPasswordPoint = Utils.findRequiredViewAsType(source, R.id.iv_set_pay_password_point, "field 'ivSetPayPasswordPoint'", ImageView.class);
    target.llSetPayPasswordZero = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password_zero, "field 'llSetPayPasswordZero'", LinearLayout.class);
    target.reSetPayPasswordDel = Utils.findRequiredViewAsType(source, R.id.re_set_pay_password_del, "field 'reSetPayPasswordDel'", RelativeLayout.class);
    // keyboard is the container that holds the keypad rows; it is bound separately from the
    // individual keys.
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", LinearLayout.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTitle, "field 'tvPayTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the field can be cleared before the views are released.
    PassWordPayActivity target = this.target;
    // A second call finds the target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity stops holding its views.
    // Code that reads these fields after unbinding sees null.
    target.tvDrawMoney = null;
    target.titleBar = null;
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
    target.tvPayTitle = null;
  }
}
