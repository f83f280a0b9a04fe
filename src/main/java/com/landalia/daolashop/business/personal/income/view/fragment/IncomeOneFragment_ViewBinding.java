/*
 * Binds IncomeOneFragment's five view fields to views found under a given root view, and releases
 * them again. The constructor looks each id up as a required view of the stated type. unbind works
 * once per instance: it drops the target, and a second call throws IllegalStateException.
 */
package com.landalia.daolashop.business.personal.income.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;

public class IncomeOneFragment_ViewBinding implements Unbinder {
  private IncomeOneFragment target;

  @UiThread
  public IncomeOneFragment_ViewBinding(IncomeOneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error.
    target.ivPersonalUserHead = Utils.findRequiredViewAsType(source, R.id.iv_personal_user_head, "field 'ivPersonalUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvIncomeInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_income_invite_num, "field 'tvIncomeInviteNum'", TextView.class);
    target.tvIncomeInviteMoney = Utils.findRequiredViewAsType(source, R.id.tv_income_invite_money, "field 'tvIncomeInviteMoney'", TextView.class);
    target.tvIncomeInviteSurplus = Utils.findRequiredViewAsType(source, R.id.tv_income_invite_surplus, "field 'tvIncomeInviteSurplus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail the check above.
    this.target = null;

    target.ivPersonalUserHead = null;
    target.tvUserName = null;
    target.tvIncomeInviteNum = null;
    target.tvIncomeInviteMoney = null;
    target.tvIncomeInviteSurplus = null;
  }
}
