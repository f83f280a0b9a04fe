/*
 * Shows one shop order's details and lets the user pay, delete the order, confirm receipt,
 * evaluate or call for help, depending on the order's state. The order id and type come from the
 * launching intent and go to OrderDetailPresenter. The presenter answers through the view
 * callbacks: getOrderDetail fills the screen, cancelOrderSuccess and getGoodsSure follow the
 * user's actions, and dialogDisMiss hides the loading shown before each request. getOrderDetail
 * writes the action text into tvChange, and gotoOtherActivity later reads that text back to decide
 * what a tap does. An EventBus subscription, registered in initBaseView and removed in onDestroy,
 * reloads the order when receipt is confirmed.
 */
package com.landalia.daolashop.business.shop.order.view;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.ConfirmReceivelOrderEventBean;
import com.landalia.daolashop.business.eventbean.RefreshEventBusBean;
import com.landalia.daolashop.business.personal.wallet.view.PayActivity;
import com.landalia.daolashop.business.shop.evaluate.view.EvaluateActicity;
import com.landalia.daolashop.business.shop.order.IOrderDetailContract;
import com.landalia.daolashop.business.shop.order.adapter.OrderDetailExpressAdapter;
import com.landalia.daolashop.business.shop.order.adapter.OrderShopDetailAdapter;
import com.landalia.daolashop.business.shop.order.model.OrderDetailDataBean;
import com.landalia.daolashop.business.shop.order.model.ProListCommonBean;
import com.landalia.daolashop.business.shop.order.presenter.OrderDetailPresenter;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.RcyItemDecoration;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;
import com.landalia.daolashop.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view half of IOrderDetailContract. initPresenter creates the presenter with this
 * activity as its view, so the presenter's callbacks land on the methods below.
 */
public class OrderDetailActivity extends BaseActivity implements IOrderDetailContract.IOrderDetailView {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvOrderDescribe)
    TextView tvOrderDescribe;
    @BindView(R.id.tvPlaceOrder)
    TextView tvPlaceOrder;
    @BindView(R.id.tvPayOrder)
    TextView tvPayOrder;
    @BindView(R.id.tvSendOrder)
    TextView tvSendOrder;
    @BindView(R.id.tvJudgeOrder)
    TextView tvJudgeOrder;
    @BindView(R.id.tvCompleteOrder)
    TextView tvCompleteOrder;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.rcyShopMsg)
    RecyclerView rcyShopMsg;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvIncomeDiscount)
    TextView tvIncomeDiscount;
    @BindView(R.id.tvCarriage)
    TextView tvCarriage;
    @BindView(R.id.tvTruePrice)
    TextView tvTruePrice;
    @BindView(R.id.tvExpressOrdersAndName)
    TextView tvExpressOrdersAndName;
    @BindView(R.id.tvReturnGoods)
    TextView tvReturnGoods;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.llChange)
    RelativeLayout llChange;
    @BindView(R.id.rcyExpress)
    RecyclerView rcyExpress;
    @BindView(R.id.llExpress)
    LinearLayout llExpress;
    @BindView(R.id.imageCall)
    ImageView imageCall;
    @BindView(R.id.llExpressImage)
    LinearLayout llExpressImage;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.tvSendTime)
    TextView tvSendTime;
    @BindView(R.id.tvCompletedTime)
    TextView tvCompletedTime;
    @BindView(R.id.imageExpress)
    ImageView imageExpress;
    @BindView(R.id.llPlaceOrder)
    LinearLayout llPlaceOrder;
    @BindView(R.id.llPayOrder)
    LinearLayout llPayOrder;
    @BindView(R.id.llSendOrder)
    LinearLayout llSendOrder;
    @BindView(R.id.llJudgeOrder)
    LinearLayout llJudgeOrder;
    @BindView(R.id.viewComplete)
    View viewComplete;

    /**
     * Created once in initPresenter. Every request for this order (load, delete, confirm receipt)
     * goes through it.
     */
    private IOrderDetailContract.IOrderDetailPresenter presenter;
    /**
     * Shows the order's product rows. It starts empty and is refilled by getOrderDetail through
     * setNewData.
     */
    private OrderShopDetailAdapter adapter;
    /**
     * Holds the logistics rows currently visible: the first two entries while collapsed, all of
     * logisticsInfoList while expanded.
     */
    private OrderDetailExpressAdapter expressAdapter;
    /**
     * 1 means the logistics list is collapsed, 2 means it is expanded. expandExpressData toggles
     * it, and getOrderDetail sets it back to 1 when it shows the collapsed list again.
     */
    private int expand = 1;
    /**
     * The simple class name, handed to removeActivity in onDestroy.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Replaced by the "orderId" intent extra, which is null when the extra is absent. Every use
     * after that must tolerate null.
     */
    private String orderId = "";
    private String orderType = "";
    /**
     * Sent as the second argument of presenter.cancelOrder and never changed.
     */
    private String type = "1";
    /**
     * Sent with presenter.setGoodsSure and never changed.
     */
    private String flag = "1";
    /**
     * Product list handed to EvaluateActicity. It is replaced only by a non-null, non-empty list,
     * so a later empty load keeps the previous products. The Serializable casts below require the
     * list object to implement Serializable.
     */
    private List<ProListCommonBean> proList;
    /**
     * The last order loaded by getOrderDetail. The pay branch of gotoOtherActivity reads the pay
     * amount from it.
     */
    private OrderDetailDataBean dataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Reads the order's keys from the intent and starts the first load. It touches tvReturnGoods,
     * so the bound views must already exist when it runs.
     */
    @Override
    public void initPresenter() {
        // The null check keeps a single presenter if this method is called more than once.
        if (null == presenter)
            presenter = new OrderDetailPresenter(this);
        if (null != getIntent()) {
            orderId = getIntent().getStringExtra("orderId");
            orderType = getIntent().getStringExtra("orderType");
            String confirmReceivelOrder = getIntent().getStringExtra("confirmReceivelOrder");
            // Any non-empty "confirmReceivelOrder" extra makes tvReturnGoods visible before any
            // data arrives.
            if (!TextUtils.isEmpty(confirmReceivelOrder)) {
                tvReturnGoods.setVisibility(View.VISIBLE);
            }
            // A missing or empty order id sends no request, and the screen keeps its layout
            // defaults. The loading indicator is shown only when a request starts; dialogDisMiss
            // removes it.
            if (!TextUtils.isEmpty(orderId)) {
                showLoading("");
                presenter.setOrderDetail(orderId, orderType);
            }
        }
    }

    /**
     * Wires the title bar, click targets and both lists. It registers with EventBus, and onDestroy
     * must unregister.
     */
    @Override
    public void initBaseView() {
        addActivity(this);
        EventBus.getDefault().register(this);
        titleBar.setTitle("订单详情");
        titleBar.setLeftVisibility(true);
        // The left button routes to onClick with id tv_barleft, which finishes the activity.
        titleBar.setLeftAction(this);

        llExpressImage.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        tvReturnGoods.setOnClickListener(this);
        imageCall.setOnClickListener(this);

        rcyShopMsg.setLayoutManager(new LinearLayoutManager(this));
        rcyShopMsg.addItemDecoration(new RcyItemDecoration());
        // Both adapters start empty. getOrderDetail fills them once the order arrives.
        adapter = new OrderShopDetailAdapter(new ArrayList<>());
        rcyShopMsg.setAdapter(adapter);
        rcyExpress.setLayoutManager(new LinearLayoutManager(this));
        expressAdapter = new OrderDetailExpressAdapter(new ArrayList<>());
        rcyExpress.setAdapter(expressAdapter);

        // Both lists hand scrolling to their parent instead of running nested scrolling of their
        // own.
        rcyShopMsg.setNestedScrollingEnabled(false);
        rcyExpress.setNestedScrollingEnabled(false);
    }

    /**
     * Unregisters from EventBus to match the register in initBaseView, then passes TAG to
     * removeActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        removeActivity(TAG);
    }

    /**
     * tv_barright only reaches this handler after an order in state "0" sets the title bar's right
     * action. tvReturnGoods and imageCall both open the same call dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_barright: {
                cancelOrder();
                break;
            }
            case R.id.tvChange: {
                gotoOtherActivity();
                break;
            }
            case R.id.tvReturnGoods: {
                call();
                break;
            }
            case R.id.llExpressImage: {
                expandExpressData();
                break;
            }
            case R.id.imageCall: {
                call();
                break;
            }
            case R.id.tv_barleft:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation. Only the positive button sends presenter.cancelOrder with orderId and
     * type, and a successful reply arrives in cancelOrderSuccess.
     */
    private void cancelOrder() {
        new MyCusTomDialog().builder(OrderDetailActivity.this)
                .setMsg(getResources().getString(R.string.delete_order_sure))
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading("");
                        presenter.cancelOrder(orderId, type);
                    }
                })
                .setButtonTextColor("right", getResources().getColor(R.color.red))
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * The positive button opens the dialer with the number already filled in. ACTION_DIAL does not
     * place the call itself, so no call permission is needed.
     */
    private void call() {
        new MyCusTomDialog().builder(OrderDetailActivity.this)
                .setMsg(getResources().getString(R.string.call_phone))
                .setPositiveButton("拨号", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent("android.intent.action.DIAL",
                                Uri.parse("tel:" + "4000-000-000"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setButtonTextColor("right", getResources().getColor(R.color.blue))
                .setNegativeButton("返回", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * Chooses the action by comparing tvChange's current text with the string resources, so the
     * text set in getOrderDetail acts as the state. For example, text equal to goto_pay opens
     * PayActivity. Any text other than goto_pay or goto_judge, including sure_get_order, falls to
     * the confirm-receipt dialog.
     */
    private void gotoOtherActivity() {
        //去付款
        if (getResources().getString(R.string.goto_pay).equals(tvChange.getText().toString())) {
            Intent intent = new Intent(OrderDetailActivity.this, PayActivity.class);
            Bundle bundle = new Bundle();
            // Needs dataBean to be set. getOrderDetail assigns it before it sets tvChange to
            // goto_pay.
            bundle.putString("pay_money", dataBean.getScOrderInfoVo().getPayMoney());
            bundle.putString("pay_type", "buygooods");
            bundle.putString("orderId", orderId);
            bundle.putString("orderType", orderType);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        //去评价
        else if (getResources().getString(R.string.goto_judge).equals(tvChange.getText().toString())) {
            ToastUtil.getInstance().showMessage("去评价");
            Intent intent = new Intent(OrderDetailActivity.this, EvaluateActicity.class);
            intent.putExtra("proList", (Serializable) proList);
            intent.putExtra("orderId", orderId);
            // This route passes flag "1" to EvaluateActicity. getGoodsSure opens the same screen
            // without the flag.
            intent.putExtra("flag", "1");
            startActivity(intent);
        }
        //确认收货
        else {
            new MyCusTomDialog().builder(OrderDetailActivity.this)
                    .setMsg(getResources().getString(R.string.is_get_goods_sure))
                    .setPositiveButton("确认收货", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading("");
                            // A successful confirmation comes back through getGoodsSure.
                            presenter.setGoodsSure(orderId, flag);
                        }
                    })
                    .setButtonTextColor("right", getResources().getColor(R.color.text_gray_deep))
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        }
    }

    /**
     * Runs on the main thread, so it can touch views directly. An event whose value is exactly
     * "confirmReceivelOrder" shows tvReturnGoods and reloads the order; any other value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddressEvent(ConfirmReceivelOrderEventBean eventBean) {
        if (null != eventBean) {
            if (eventBean.getConfirmReceivelOrder().equals("confirmReceivelOrder")) {
                tvReturnGoods.setVisibility(View.VISIBLE);
                //重新获取订单详情
                showLoading("");
                presenter.setOrderDetail(orderId, orderType);
            }
        }
    }

    /**
     * All logistics entries from the last order that had more than two. expandExpressData takes
     * the entries from index 2 onward out of it.
     */
    private List<OrderDetailDataBean.LogisticsInfoBean> logisticsInfoList;

    /**
     * Toggles between two rows and all rows and rotates the arrow to match. Example with 5
     * entries: while collapsed, indices 0 and 1 are shown; expanding appends 2, 3 and 4 for 5
     * rows; collapsing removes positions 4, 3 and 2, leaving 2 rows.
     */
    private void expandExpressData() {
        if (expand == 1) {
            // With two or fewer entries there is nothing to add, but the arrow still turns and
            // expand still flips.
            if (null != logisticsInfoList && logisticsInfoList.size() > 2) {
                for (int i = 2; i < logisticsInfoList.size(); i++) {
                    expressAdapter.addData(logisticsInfoList.get(i));
                    expressAdapter.notifyDataSetChanged();
                }
            }
            //箭头向上
            ObjectAnimator animator = ObjectAnimator.ofFloat(imageExpress, "rotation", 0f, 180f);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(500);
            animator.start();
            expand = 2;
        } else {
            if (null != logisticsInfoList && logisticsInfoList.size() > 2) {
                // Removes rows from the end down to index 2, so each position removed still exists
                // and rows 0 and 1 stay.
                for (int i = logisticsInfoList.size() - 1; i > 1; i--) {
                    expressAdapter.remove(i);
                }
            }
            //箭头向下
            ObjectAnimator animator = ObjectAnimator.ofFloat(imageExpress, "rotation", 180f, 0f);
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            expand = 1;
        }
    }

    @Override
    public void finishActivity() {

    }

    /**
     * Hides the loading indicator that showLoading put up before each presenter request.
     */
    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

    /**
     * Fills the whole screen from one order. A null bean leaves everything unchanged. All reads go
     * through getScOrderInfoVo, so that object must be present.
     */
    @Override
    public void getOrderDetail(OrderDetailDataBean dataBean) {
        if (null != dataBean) {
            this.dataBean = dataBean;
            tvName.setText(dataBean.getScOrderInfoVo().getUserName());
            tvPhone.setText(dataBean.getScOrderInfoVo().getMobile());
            tvAddress.setText(dataBean.getScOrderInfoVo().getAddressInfo());
            tvRemark.setText(dataBean.getScOrderInfoVo().getOrderRemarks());

            // A createtime that starts with a date of 10 characters shows that date: for example
            // "yyyy-MM-dd HH:mm" becomes "yyyy/MM/dd". A missing or shorter one leaves it out.
            if (dataBean.getScOrderInfoVo().getCreatetime() != null && dataBean.getScOrderInfoVo().getCreatetime().length() >= 10) {
                tvOrderTime.setText(dataBean.getScOrderInfoVo().getCreatetime().substring(0, 10)
                        .replaceAll("-", "/"));
            }
            // For example, quantity 3 and price 59.9 give "共3件，合计59.9元".
            tvTotal.setText("共" + dataBean.getScOrderInfoVo().getTotalQuantity() + "件，合计"
                    + dataBean.getScOrderInfoVo().getTotalPrice() + "元");

            // Only the exact value "0" shows "优惠 0". Every other value gets a minus sign: "5"
            // gives "优惠 -5", and an empty value gives "优惠 -".
            if (!TextUtils.isEmpty(dataBean.getScOrderInfoVo().getCouponMoney())
                    && "0".equals(String.valueOf(dataBean.getScOrderInfoVo().getCouponMoney())))
                tvDiscount.setText("优惠 0");
            else
                tvDiscount.setText("优惠 -" + dataBean.getScOrderInfoVo().getCouponMoney());
            // A freeShipping of "1" means no carriage. Otherwise a non-empty weight adds the
            // overweight text: weight 2 and spmoney 10 give "已超重2kg，运费10元". Without a weight, only
            // "运费 " and the amount are shown.
            if ("1".equals(dataBean.getScOrderInfoVo().getFreeShipping())) {
                tvCarriage.setText("运费 0");
            } else {
                if (!TextUtils.isEmpty(dataBean.getScOrderInfoVo().getWeight())) {
                    tvCarriage.setText("已超重" + dataBean.getScOrderInfoVo().getWeight()
                            + "kg，运费" + dataBean.getScOrderInfoVo().getSpmoney() + "元");
                } else {
                    tvCarriage.setText("运费 " + dataBean.getScOrderInfoVo().getSpmoney());
                }
            }

            // Each of these rows keeps whatever it already showed when its value is empty.
            if (!TextUtils.isEmpty(dataBean.getScOrderInfoVo().getOrderId()))
                tvOrderNum.setText(dataBean.getScOrderInfoVo().getOrderId());
            if (!TextUtils.isEmpty(dataBean.getScOrderInfoVo().getCreatetime()))
                tvCreateTime.setText(dataBean.getScOrderInfoVo().getCreatetime());
            if (!TextUtils.isEmpty(dataBean.getScOrderInfoVo().getDdCreatetime()))
                tvPayTime.setText(dataBean.getScOrderInfoVo().getDdCreatetime());
            if (!TextUtils.isEmpty(dataBean.getScOrderInfoVo().getFhCreatetime()))
                tvSendTime.setText(dataBean.getScOrderInfoVo().getFhCreatetime());
            if (!TextUtils.isEmpty(dataBean.getScOrderInfoVo().getShCreatetime()))
                tvCompletedTime.setText(dataBean.getScOrderInfoVo().getShCreatetime());
            // Uses the same rule as the coupon: exactly "0" shows 0, and anything else shows a
            // minus sign.
            if (!TextUtils.isEmpty(dataBean.getScOrderInfoVo().getUseProfit())
                    && "0".equals(String.valueOf(dataBean.getScOrderInfoVo().getUseProfit())))
                tvIncomeDiscount.setText("收益抵扣 0");
            else
                tvIncomeDiscount.setText("收益抵扣 -" + dataBean.getScOrderInfoVo().getUseProfit());
            // Colours the progress steps up to the current state: each reached step gets an orange
            // label and dot, and each line between two reached steps turns orange. For example,
            // "2" colours three labels and three dots, plus the two lines between them. A state
            // without a case leaves the progress and buttons as they were.
            switch (dataBean.getScOrderInfoVo().getScState()) {
                // An unpaid order is the only state that can be deleted, so only this state shows
                // the title bar's right button and wires it to onClick.
                case "0":
                    titleBar.setRightVisibility(true);
                    titleBar.setRightAction(this);
                    titleBar.setRightTitle("删除");

                    tvOrderDescribe.setText("已下单，等待付款");
                    tvPlaceOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    ((View) llPlaceOrder.findViewById(R.id.viewRound)).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    tvChange.setVisibility(View.VISIBLE);
                    tvChange.setText(getResources().getString(R.string.goto_pay));
                    break;
                // A paid order still waiting to ship offers no action, so both bottom buttons are
                // hidden.
                case "1":
                    tvOrderDescribe.setText("已付款，正在发货中");
                    tvPlaceOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvPayOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    ((View) llPlaceOrder.findViewById(R.id.viewRound)).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    ((View) llPlaceOrder.findViewById(R.id.viewLine)).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    ((View) llPayOrder.findViewById(R.id.viewRound)).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    hindState();
                    break;
                // A shipped order sets tvChange to sure_get_order, which gotoOtherActivity handles
                // as confirming receipt.
                case "2":
                    tvOrderDescribe.setText("已发货，等待确认发货");
                    tvPlaceOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvPayOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvSendOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    ((View) llPlaceOrder.findViewById(R.id.viewRound)).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    ((View) llPlaceOrder.findViewById(R.id.viewLine)).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    ((View) llPayOrder.findViewById(R.id.viewRound)).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    ((View) llPayOrder.findViewById(R.id.viewLine)).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    ((View) llSendOrder.findViewById(R.id.viewRound)).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    tvChange.setVisibility(View.VISIBLE);
                    tvChange.setText(getResources().getString(R.string.sure_get_order));
                    break;
                // A received order sets tvChange to goto_judge, which gotoOtherActivity handles by
                // opening the evaluation screen.
                case "3":
                    tvOrderDescribe.setText("已确认收货，待评价");
                    tvPlaceOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvPayOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvSendOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvJudgeOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    ((View) llPlaceOrder.findViewById(R.id.viewRound)).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    ((View) llPlaceOrder.findViewById(R.id.viewLine)).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    ((View) llPayOrder.findViewById(R.id.viewRound)).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    ((View) llPayOrder.findViewById(R.id.viewLine)).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    ((View) llSendOrder.findViewById(R.id.viewRound)).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    ((View) llSendOrder.findViewById(R.id.viewLine)).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    ((View) llJudgeOrder.findViewById(R.id.viewRound)).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    tvChange.setVisibility(View.VISIBLE);
                    tvChange.setText(getResources().getString(R.string.goto_judge));
                    break;
                // A completed order colours every step, including the final dot.
                case "7":
                    tvOrderDescribe.setText("订单已完成");
                    tvPlaceOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvPayOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvSendOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvJudgeOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvCompleteOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    ((View) llPlaceOrder.findViewById(R.id.viewRound)).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    ((View) llPlaceOrder.findViewById(R.id.viewLine)).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    ((View) llPayOrder.findViewById(R.id.viewRound)).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    ((View) llPayOrder.findViewById(R.id.viewLine)).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    ((View) llSendOrder.findViewById(R.id.viewRound)).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    ((View) llSendOrder.findViewById(R.id.viewLine)).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    ((View) llJudgeOrder.findViewById(R.id.viewRound)).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    ((View) llJudgeOrder.findViewById(R.id.viewLine)).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    viewComplete.setBackground(getDrawable(R.drawable.shape_bg_round_orange));

                    // The button keeps the goto_judge text but is disabled and greyed out,
                    // together with tvReturnGoods, so the evaluation cannot start again from here.
                    tvChange.setVisibility(View.VISIBLE);
                    tvChange.setText(getResources().getString(R.string.goto_judge));
                    tvChange.setEnabled(false);
                    tvReturnGoods.setEnabled(false);
                    tvChange.setTextColor(getResources().getColor(R.color.text_gray_hint));
                    tvReturnGoods.setTextColor(getResources().getColor(R.color.text_gray_hint));
                    tvChange.setBackground(getResources().getDrawable(R.drawable.shape_bg_radius5_shallow_gray));
                    tvReturnGoods.setBackground(getResources().getDrawable(R.drawable.shape_bg_radius5_shallow_gray));
                    break;
            }
            //待付款、待发货或物流状态为1时不显示物流信息
            if ("0".equals(dataBean.getScOrderInfoVo().getScState())
                    || "1".equals(dataBean.getScOrderInfoVo().getScState())
                    || "1".equals(dataBean.getLogisticsState())) {
                //隐藏物流信息布局
                llExpress.setVisibility(View.GONE);
                llExpressImage.setVisibility(View.GONE);
            } else {
                // Shows the tracking number and the carrier name, separated by a space.
                tvExpressOrdersAndName.setText(dataBean.getScOrderInfoVo().getExpressOrders() + " "
                        + dataBean.getScOrderInfoVo().getExpress());
                // The expander only runs with more than two entries. With two or fewer, the arrow
                // is hidden and the list shows them all.
                if (null != dataBean.getLogisticsInfo()
                        && dataBean.getLogisticsInfo().size() != 0
                        && dataBean.getLogisticsInfo().size() > 2) {
                    // More than two entries: the adapter gets a new list holding only the first
                    // two, and logisticsInfoList keeps all of them for expandExpressData.
                    llExpressImage.setVisibility(View.VISIBLE);
                    // Before the new order's list is taken by reference, the previous order's list
                    // is cleared in place.
                    if (null != logisticsInfoList) {
                        logisticsInfoList.clear();
                    }
                    logisticsInfoList = dataBean.getLogisticsInfo();
                    List<OrderDetailDataBean.LogisticsInfoBean> tempInfoList = new ArrayList<>();
                    tempInfoList.add(logisticsInfoList.get(0));
                    tempInfoList.add(logisticsInfoList.get(1));
                    expressAdapter.setNewData(tempInfoList);
                    // Resets the flag and the arrow, so a reload after expanding starts collapsed,
                    // in step with the two rows shown.
                    expand = 1;
                    imageExpress.setRotation(0f);
                } else {
                    llExpressImage.setVisibility(View.GONE);
                    // Two or fewer entries: the adapter gets the bean's list as it is, which may
                    // be empty or null.
                    expressAdapter.setNewData(dataBean.getLogisticsInfo());
                }
            }
            // Shows the amount actually paid, the same value the pay branch passes to PayActivity.
            tvTruePrice.setText(dataBean.getScOrderInfoVo().getPayMoney());
            if (null != dataBean.getScOrderInfoVo().getProList()
                    && dataBean.getScOrderInfoVo().getProList().size() != 0) {
                proList = dataBean.getScOrderInfoVo().getProList();
            }
            // The adapter always receives the new product list, even when proList kept the
            // previous one.
            adapter.setNewData(dataBean.getScOrderInfoVo().getProList());
        }
    }

    /**
     * Posts a RefreshEventBusBean with "refreshOrderList" for any subscriber listening for that
     * key, then closes this screen.
     */
    @Override
    public void cancelOrderSuccess() {
        EventBus.getDefault().post(new RefreshEventBusBean("refreshOrderList"));
        finish();
    }

    /**
     * Called after receipt is confirmed. It opens EvaluateActicity with the stored proList and
     * orderId and leaves this activity open.
     */
    @Override
    public void getGoodsSure() {
        //跳转至评价界面
        Intent intent = new Intent(OrderDetailActivity.this, EvaluateActicity.class);
        intent.putExtra("proList", (Serializable) proList);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /**
     * Hides both bottom action buttons. Only the paid state "1" calls it.
     */
    private void hindState() {
        tvReturnGoods.setVisibility(View.GONE);
        tvChange.setVisibility(View.GONE);
    }
}
