/*
 * ButterKnife binder that finds the activity's eleven views by id, assigns them to its fields, and
 * sets them back to null on unbind.
 */
package com.landalia.daolashop.business.personal.personalmaterial.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class NewlyAddedAddressActivity_ViewBinding implements Unbinder {
  private NewlyAddedAddressActivity target;

  /**
   * With no view given, the window's decor view is the search root, so every id in the activity
   * layout can be found.
   */
  @UiThread
  public NewlyAddedAddressActivity_ViewBinding(NewlyAddedAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewlyAddedAddressActivity_ViewBinding(NewlyAddedAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.editDetailAddress = Utils.findRequiredViewAsType(source, R.id.editDetailAddress, "field 'editDetailAddress'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cbDefault, "field 'cbDefault'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewlyAddedAddressActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the activity holds no view references; any later use of them in the
    // activity would fail with a NullPointerException.
    target.titleBar = null;
    target.llAddress = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvArea = null;
    target.tvDelete = null;
    target.tvSave = null;
    target.editDetailAddress = null;
    target.editName = null;
    target.editPhone = null;
    target.cbDefault = null;
  }
}
