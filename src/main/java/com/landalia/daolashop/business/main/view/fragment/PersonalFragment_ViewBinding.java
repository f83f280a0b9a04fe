/*
 * Connects PersonalFragment's header, balance, menu and coupon fields to the views in its inflated
 * layout. The constructor finds each required view by id under the given root, checks its class,
 * and assigns it to the fragment field. unbind() clears the fragment reference and then nulls
 * every field, and it throws if the bindings were already cleared.
 */
package com.landalia.daolashop.business.main.view.fragment;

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

/**
 * Holds the fragment only between construction and unbind(); after that the instance cannot be
 * reused.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind(); a null value tells unbind() that the fields are already
   * cleared.
   */
  private PersonalFragment target;

  /**
   * Only the two-argument form exists, so the caller must pass the fragment's inflated root. A
   * fragment has no window of its own to search.
   */
  @UiThread
  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    // Every id must exist under source with the stated class, or the lookup throws and the fields
    // after it stay unset. The account row, partner time and coupon text are bound here even
    // though the fragment attaches no listener to them.
    target.ivPersonalUserHead = Utils.findRequiredViewAsType(source, R.id.iv_personal_user_head, "field 'ivPersonalUserHead'", ImageView.class);
    target.tvPersonalUsername = Utils.findRequiredViewAsType(source, R.id.tv_personal_username, "field 'tvPersonalUsername'", TextView.class);
    target.tvPersonalAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_personal_account_balance, "field 'tvPersonalAccountBalance'", TextView.class);
    target.tvPersonalMyIncome = Utils.findRequiredViewAsType(source, R.id.tv_personal_my_income, "field 'tvPersonalMyIncome'", TextView.class);
    target.tvPersonalMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_personal_my_wallet, "field 'tvPersonalMyWallet'", TextView.class);
    target.tvPersonalUserHeadText = Utils.findRequiredViewAsType(source, R.id.tv_personal_user_head_text, "field 'tvPersonalUserHeadText'", TextView.class);
    target.rlPersonalAccount = Utils.findRequiredViewAsType(source, R.id.rl_personal_account, "field 'rlPersonalAccount'", RelativeLayout.class);
    target.tvPersonalPartnerTime = Utils.findRequiredViewAsType(source, R.id.tv_personal_partner_time, "field 'tvPersonalPartnerTime'", TextView.class);
    target.tvPersonalShare = Utils.findRequiredViewAsType(source, R.id.tv_personal_share, "field 'tvPersonalShare'", TextView.class);
    target.llPersonalBalance = Utils.findRequiredViewAsType(source, R.id.ll_personal_balance, "field 'llPersonalBalance'", LinearLayout.class);
    target.llPersonalIncome = Utils.findRequiredViewAsType(source, R.id.ll_personal_income, "field 'llPersonalIncome'", LinearLayout.class);
    target.tvPersonalOrderCenter = Utils.findRequiredViewAsType(source, R.id.tv_personal_order_center, "field 'tvPersonalOrderCenter'", TextView.class);
    target.tvPersonalMaterial = Utils.findRequiredViewAsType(source, R.id.tv_personal_material, "field 'tvPersonalMaterial'", TextView.class);
    target.tvPersonalProfitCentre = Utils.findRequiredViewAsType(source, R.id.tv_personal_profit_centre, "field 'tvPersonalProfitCentre'", TextView.class);
    target.tvPersonalCoupon = Utils.findRequiredViewAsType(source, R.id.tv_personal_coupon, "field 'tvPersonalCoupon'", TextView.class);
    target.tvPersonalMoreOption = Utils.findRequiredViewAsType(source, R.id.tv_personal_more_option, "field 'tvPersonalMoreOption'", TextView.class);
    // The badge id uses camel case, unlike the other ids, and must match the layout exactly.
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tvCouponNum, "field 'tvCouponNum'", TextView.class);
    target.rlPersonalCoupon = Utils.findRequiredViewAsType(source, R.id.rl_personal_coupon, "field 'rlPersonalCoupon'", RelativeLayout.class);
  }

  /**
   * Nulls each field so the fragment no longer refers to views after unbinding. A second call
   * throws IllegalStateException instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a later call trips the guard above
    // even if this call stopped partway.
    this.target = null;

    target.ivPersonalUserHead = null;
    target.tvPersonalUsername = null;
    target.tvPersonalAccountBalance = null;
    target.tvPersonalMyIncome = null;
    target.tvPersonalMyWallet = null;
    target.tvPersonalUserHeadText = null;
    target.rlPersonalAccount = null;
    target.tvPersonalPartnerTime = null;
    target.tvPersonalShare = null;
    target.llPersonalBalance = null;
    target.llPersonalIncome = null;
    target.tvPersonalOrderCenter = null;
    target.tvPersonalMaterial = null;
    target.tvPersonalProfitCentre = null;
    target.tvPersonalCoupon = null;
    target.tvPersonalMoreOption = null;
    target.tvCouponNum = null;
    target.rlPersonalCoupon = null;
  }
}
