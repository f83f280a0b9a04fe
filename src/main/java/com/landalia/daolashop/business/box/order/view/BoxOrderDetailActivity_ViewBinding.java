/*
 * Binds the order-detail screen's views to fields of the activity and later clears them. Each
 * constructor looks up every view by resource id under a root view and stores it in the matching
 * field of the target activity. unbind sets each of those fields back to null and drops this
 * object's own reference to the activity. Binding needs the activity's layout to be in place
 * already, since every lookup requires its view to exist. unbind may be called only once per
 * binding.
 */
package com.landalia.daolashop.business.box.order.view;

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

/**
 * Implements Unbinder so the activity can release every bound view through a single unbind call.
 */
public class BoxOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private BoxOrderDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's window
   * can be found, then delegates to the two-argument constructor.
   */
  @UiThread
  public BoxOrderDetailActivity_ViewBinding(BoxOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws IllegalStateException naming the field when the id is missing under
   * source. The typed form also requires the view to be of the given class, so a renamed or
   * retyped view in the layout fails here at bind time.
   */
  @UiThread
  public BoxOrderDetailActivity_ViewBinding(BoxOrderDetailActivity target, View source) {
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
    // Fetched as a plain View with no class check, so any kind of view under this id is accepted.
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
    target.imageCall = Utils.findRequiredViewAsType(source, R.id.imageCall, "field 'imageCall'", ImageView.class);
    // Bound as a RelativeLayout despite its ll prefix; the view under this id must be a
    // RelativeLayout or the lookup throws.
    target.llChange = Utils.findRequiredViewAsType(source, R.id.llChange, "field 'llChange'", RelativeLayout.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
    target.tvReturnGoods = Utils.findRequiredViewAsType(source, R.id.tvReturnGoods, "field 'tvReturnGoods'", TextView.class);
  }

  /**
   * CallSuper forces any override to still run this body, which is what releases the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    BoxOrderDetailActivity target = this.target;
    // A second call finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here; a field added there must be added here
    // too, or the activity keeps holding that view.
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
    target.imageCall = null;
    target.llChange = null;
    target.tvChange = null;
    target.tvReturnGoods = null;
  }
}
