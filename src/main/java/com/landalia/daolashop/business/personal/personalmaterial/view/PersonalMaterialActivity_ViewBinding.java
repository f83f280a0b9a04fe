/*
 * Connects the personal-profile screen's fields to the views in its layout: title bar, avatar
 * image, gender labels, exit-login label, nickname value, and the rows for nickname, avatar,
 * address, phone, login code, pay code, real-name check and third-party login. The constructor
 * fills every field on the activity, and unbind() sets them all back to null.
 */
package com.landalia.daolashop.business.personal.personalmaterial.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class PersonalMaterialActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; it is set to null by unbind() so that a second
   * unbind() can be detected.
   */
  private PersonalMaterialActivity target;

  @UiThread
  public PersonalMaterialActivity_ViewBinding(PersonalMaterialActivity target) {
    // With no view given, lookups run from the window's decor view, which holds the activity's
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalMaterialActivity_ViewBinding(PersonalMaterialActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails at bind time if the id is not in the layout or
    // the view is not of the given class. The quoted text names the field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.imageHead, "field 'imageHead'", ImageView.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tvMan, "field 'tvMan'", TextView.class);
    target.tvWomen = Utils.findRequiredViewAsType(source, R.id.tvWomen, "field 'tvWomen'", TextView.class);
    target.tvExitLogin = Utils.findRequiredViewAsType(source, R.id.tvExitLogin, "field 'tvExitLogin'", TextView.class);
    target.tvRightValue = Utils.findRequiredViewAsType(source, R.id.tvRightValue, "field 'tvRightValue'", TextView.class);
    target.llModifyNickName = Utils.findRequiredViewAsType(source, R.id.llModifyNickName, "field 'llModifyNickName'", LinearLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", LinearLayout.class);
    target.llAddressManage = Utils.findRequiredViewAsType(source, R.id.llAddressManage, "field 'llAddressManage'", LinearLayout.class);
    target.llPhoneNum = Utils.findRequiredViewAsType(source, R.id.llPhoneNum, "field 'llPhoneNum'", LinearLayout.class);
    target.llLoginCode = Utils.findRequiredViewAsType(source, R.id.llLoginCode, "field 'llLoginCode'", LinearLayout.class);
    target.llPayCode = Utils.findRequiredViewAsType(source, R.id.llPayCode, "field 'llPayCode'", LinearLayout.class);
    target.llRealNameConfirm = Utils.findRequiredViewAsType(source, R.id.llRealNameConfirm, "field 'llRealNameConfirm'", LinearLayout.class);
    target.llThirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.llThirdPartyLogin, "field 'llThirdPartyLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalMaterialActivity target = this.target;
    // Unbinding is allowed only once: a second call finds target already null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding stops pointing at the activity
    // even though the fields are cleared through the local copy.
    this.target = null;

    target.titleBar = null;
    target.imageHead = null;
    target.tvMan = null;
    target.tvWomen = null;
    target.tvExitLogin = null;
    target.tvRightValue = null;
    target.llModifyNickName = null;
    target.llHead = null;
    target.llAddressManage = null;
    target.llPhoneNum = null;
    target.llLoginCode = null;
    target.llPayCode = null;
    target.llRealNameConfirm = null;
    target.llThirdPartyLogin = null;
  }
}
