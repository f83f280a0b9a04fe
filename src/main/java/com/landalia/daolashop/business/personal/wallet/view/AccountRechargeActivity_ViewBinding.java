/*
 * Connects the recharge screen's views to the activity's fields and clears them again, following
 * Butter Knife's Unbinder contract. The one-argument constructor searches the window's decor view.
 * The two-argument constructor looks up each id under the given root and assigns it to the
 * matching field, and fails when a view is absent or of another type. unbind sets every one of
 * those fields to null and may run only once per binding.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class AccountRechargeActivity_ViewBinding implements Unbinder {
  private AccountRechargeActivity target;

  @UiThread
  public AccountRechargeActivity_ViewBinding(AccountRechargeActivity target) {
    // The content view must already be set, or none of the required views can be found under the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRechargeActivity_ViewBinding(AccountRechargeActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the error that is raised when the view is missing or
    // has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.llRechargeMoney = Utils.findRequiredViewAsType(source, R.id.ll_recharge_money, "field 'llRechargeMoney'", LinearLayout.class);
    target.etRechargeMoney = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'etRechargeMoney'", EditText.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvRecharge100 = Utils.findRequiredViewAsType(source, R.id.tv_recharge_100, "field 'tvRecharge100'", TextView.class);
    target.tvRecharge200 = Utils.findRequiredViewAsType(source, R.id.tv_recharge_200, "field 'tvRecharge200'", TextView.class);
    target.tvRecharge500 = Utils.findRequiredViewAsType(source, R.id.tv_recharge_500, "field 'tvRecharge500'", TextView.class);
    target.llEditMoney = Utils.findRequiredViewAsType(source, R.id.ll_edit_money, "field 'llEditMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRechargeActivity target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llRechargeMoney = null;
    target.etRechargeMoney = null;
    target.tvRecharge = null;
    target.tvRecharge100 = null;
    target.tvRecharge200 = null;
    target.tvRecharge500 = null;
    target.llEditMoney = null;
  }
}
