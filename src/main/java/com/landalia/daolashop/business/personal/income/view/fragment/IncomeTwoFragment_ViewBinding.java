/*
 * Binds IncomeTwoFragment's eight view fields, including the RelativeLayout and the three rule
 * images, to views found under a given root view, and releases them in unbind. Each lookup is
 * required and typed, so binding fails if the layout lacks one of these ids or holds another view
 * type there. unbind works once: it drops its target before nulling the fields, and it throws
 * IllegalStateException if called again.
 */
package com.landalia.daolashop.business.personal.income.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;

public class IncomeTwoFragment_ViewBinding implements Unbinder {
  private IncomeTwoFragment target;

  @UiThread
  public IncomeTwoFragment_ViewBinding(IncomeTwoFragment target, View source) {
    this.target = target;

    // The fragment casts this view's layout params to RelativeLayout.LayoutParams, so its parent
    // in the layout must be a RelativeLayout.
    target.ivIncomeRuleNum = Utils.findRequiredViewAsType(source, R.id.iv_income_rule_num, "field 'ivIncomeRuleNum'", ImageView.class);
    target.ivIncomeRuleDot = Utils.findRequiredViewAsType(source, R.id.iv_income_rule_dot, "field 'ivIncomeRuleDot'", ImageView.class);
    target.ivIncomeRule = Utils.findRequiredViewAsType(source, R.id.iv_income_rule, "field 'ivIncomeRule'", ImageView.class);
    target.tvIncomeGrade = Utils.findRequiredViewAsType(source, R.id.tv_income_grade, "field 'tvIncomeGrade'", TextView.class);
    target.rlRule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'rlRule'", RelativeLayout.class);
    target.tvIncomeSurplusTobe = Utils.findRequiredViewAsType(source, R.id.tv_income_surplus_tobe, "field 'tvIncomeSurplusTobe'", TextView.class);
    target.tvIncomePastGrade = Utils.findRequiredViewAsType(source, R.id.tv_income_past_grade, "field 'tvIncomePastGrade'", TextView.class);
    target.tvCheckAllincome = Utils.findRequiredViewAsType(source, R.id.tv_check_allincome, "field 'tvCheckAllincome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, showData must not be called on the fragment.
    target.ivIncomeRuleNum = null;
    target.ivIncomeRuleDot = null;
    target.ivIncomeRule = null;
    target.tvIncomeGrade = null;
    target.rlRule = null;
    target.tvIncomeSurplusTobe = null;
    target.tvIncomePastGrade = null;
    target.tvCheckAllincome = null;
  }
}
