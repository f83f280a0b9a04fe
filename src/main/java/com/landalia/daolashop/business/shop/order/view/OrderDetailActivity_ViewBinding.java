/*
 * Binds the order detail screen's views to fields of an OrderDetailActivity and later clears them.
 * The constructor looks up each view by resource id under a source view, checks it against the
 * expected class and stores it on the activity. unbind nulls the same fields and drops the
 * activity reference. The binding is one-shot: construct it once, then call unbind once, because a
 * second unbind throws.
 */
package com.landalia.daolashop.business.shop.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; null afterwards means the bindings are already cleared, which is
   * what unbind's guard checks.
   */
  private OrderDetailActivity target;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set and must contain every id bound below.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequiredViewAsType call throws, citing the quoted field description, if the id
   * is missing under source or the view is not of the given class. A layout missing any one of
   * these ids therefore stops binding with an exception instead of leaving a null field.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPlaceOrder = Utils.findRequiredViewAsType(source, R.id.tvPlaceOrder, "field 'tvPlaceOrder'", TextView.class);
    target.tvPayOrder = Utils.findRequiredViewAsType(source, R.id.tvPayOrder, "field 'tvPayOrder'", TextView.class);
    target.tvSendOrder = Utils.findRequiredViewAsType(source, R.id.tvSendOrder, "field 'tvSendOrder'", TextView.class);
    target.tvJudgeOrder = Utils.findRequiredViewAsType(source, R.id.tvJudgeOrder, "field 'tvJudgeOrder'", TextView.class);
    target.tvCompleteOrder = Utils.findRequiredViewAsType(source, R.id.tvCompleteOrder, "field 'tvCompleteOrder'", TextView.class);
    target.llPlaceOrder = Utils.findRequiredViewAsType(source, R.id.llPlaceOrder, "field 'llPlaceOrder'", LinearLayout.class);
    target.llPayOrder = Utils.findRequiredViewAsType(source, R.id.llPayOrder, "field 'llPayOrder'", LinearLayout.class);
    target.llSendOrder = Utils.findRequiredViewAsType(source, R.id.llSendOrder, "field 'llSendOrder'", LinearLayout.class);
    target.llJudgeOrder = Utils.findRequiredViewAsType(source, R.id.llJudgeOrder, "field 'llJudgeOrder'", LinearLayout.class);
    // Fetched without a class check, so viewComplete receives a plain View.
    target.viewComplete = Utils.findRequiredView(source, R.id.viewComplete, "field 'viewComplete'");
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvIncomeDiscount = Utils.findRequiredViewAsType(source, R.id.tvIncomeDiscount, "field 'tvIncomeDiscount'", TextView.class);
    target.tvCarriage = Utils.findRequiredViewAsType(source, R.id.tvCarriage, "field 'tvCarriage'", TextView.class);
    target.tvTruePrice = Utils.findRequiredViewAsType(source, R.id.tvTruePrice, "field 'tvTruePrice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.rcyShopMsg = Utils.findRequiredViewAsType(source, R.id.rcyShopMsg, "field 'rcyShopMsg'", RecyclerView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
    target.tvOrderDescribe = Utils.findRequiredViewAsType(source, R.id.tvOrderDescribe, "field 'tvOrderDescribe'", TextView.class);
    target.tvCompletedTime = Utils.findRequiredViewAsType(source, R.id.tvCompletedTime, "field 'tvCompletedTime'", TextView.class);
    target.llExpress = Utils.findRequiredViewAsType(source, R.id.llExpress, "field 'llExpress'", LinearLayout.class);
    target.tvExpressOrdersAndName = Utils.findRequiredViewAsType(source, R.id.tvExpressOrdersAndName, "field 'tvExpressOrdersAndName'", TextView.class);
    target.rcyExpress = Utils.findRequiredViewAsType(source, R.id.rcyExpress, "field 'rcyExpress'", RecyclerView.class);
    target.llExpressImage = Utils.findRequiredViewAsType(source, R.id.llExpressImage, "field 'llExpressImage'", LinearLayout.class);
    target.imageExpress = Utils.findRequiredViewAsType(source, R.id.imageExpress, "field 'imageExpress'", ImageView.class);
    target.imageCall = Utils.findRequiredViewAsType(source, R.id.imageCall, "field 'imageCall'", ImageView.class);
    // llChange is bound as a RelativeLayout, while every other ll field here is a LinearLayout, so
    // the activity's field must accept a RelativeLayout.
    target.llChange = Utils.findRequiredViewAsType(source, R.id.llChange, "field 'llChange'", RelativeLayout.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
    target.tvReturnGoods = Utils.findRequiredViewAsType(source, R.id.tvReturnGoods, "field 'tvReturnGoods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target and then nulls this.target before touching any field, so a repeated call
    // reaches the null check and throws rather than running twice.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the 37 fields the constructor set, in the same order, so the activity keeps
    // no view references after unbinding. A field added to the constructor needs a matching line
    // here.
    target.titleBar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvPlaceOrder = null;
    target.tvPayOrder = null;
    target.tvSendOrder = null;
    target.tvJudgeOrder = null;
    target.tvCompleteOrder = null;
    target.llPlaceOrder = null;
    target.llPayOrder = null;
    target.llSendOrder = null;
    target.llJudgeOrder = null;
    target.viewComplete = null;
    target.tvOrderTime = null;
    target.tvTotal = null;
    target.tvDiscount = null;
    target.tvIncomeDiscount = null;
    target.tvCarriage = null;
    target.tvTruePrice = null;
    target.tvRemark = null;
    target.rcyShopMsg = null;
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvSendTime = null;
    target.tvOrderDescribe = null;
    target.tvCompletedTime = null;
    target.llExpress = null;
    target.tvExpressOrdersAndName = null;
    target.rcyExpress = null;
    target.llExpressImage = null;
    target.imageExpress = null;
    target.imageCall = null;
    target.llChange = null;
    target.tvChange = null;
    target.tvReturnGoods = null;
  }
}
