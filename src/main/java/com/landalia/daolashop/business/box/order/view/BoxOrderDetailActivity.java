/*
 * Shows one box order's details and lets the user act on it according to its status. The order id,
 * order type, flag and shop id arrive as intent extras, and initPresenter asks the presenter to
 * load the detail. The presenter calls back into getOrderDetail, which fills the address, price
 * and time fields, highlights the progress steps up to the current status and relabels the single
 * action button tvChange. gotoOtherActivity then picks what a tap on tvChange does by comparing
 * its label with string resources, so that label is the state shared between rendering and clicks.
 * The EventBus registration made in initBaseView is undone in onDestroy, and confirm-receipt
 * events trigger a reload.
 */
package com.landalia.daolashop.business.box.order.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.box.evaluate.view.BoxEvaluateActivity;
import com.landalia.daolashop.business.box.order.IBoxOrderDetailContract;
import com.landalia.daolashop.business.box.order.model.BoxOrderDetailDataBean;
import com.landalia.daolashop.business.box.order.presenter.BoxOrderDetailPresenter;
import com.landalia.daolashop.business.eventbean.ConfirmReceivelOrderEventBean;
import com.landalia.daolashop.business.eventbean.RefreshEventBusBean;
import com.landalia.daolashop.business.personal.wallet.view.PayActivity;
import com.landalia.daolashop.business.shop.order.adapter.OrderShopDetailAdapter;
import com.landalia.daolashop.business.shop.order.model.ProListCommonBean;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.RcyItemDecoration;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view side of the order-detail contract: the presenter reports back through
 * getOrderDetail, cancelOrderSuccess, getGoodsSure and dialogDisMiss. The activity is also the
 * click listener for the title bar and the buttons.
 */
public class BoxOrderDetailActivity extends BaseActivity implements IBoxOrderDetailContract.IOrderDetailView {

    /**
     * Holds the simple class name, which onDestroy passes to removeActivity to drop the entry that
     * addActivity made in initBaseView.
     */
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.imageCall)
    ImageView imageCall;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.tvReturnGoods)
    TextView tvReturnGoods;
    @BindView(R.id.llChange)
    RelativeLayout llChange;
    @BindView(R.id.rcyShopMsg)
    RecyclerView rcyShopMsg;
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
    /**
     * Each step container holds child views with ids viewRound and viewLine, looked up when a
     * status is drawn. viewComplete is the final step's dot, which has no line after it.
     */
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
    @BindView(R.id.tvOrderDescribe)
    TextView tvOrderDescribe;

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;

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

    /**
     * Replaced by the intent extra in initPresenter. Loading starts only when the value ends up
     * non-empty.
     */
    private String orderId = "";
    private String orderType = "";
    /**
     * Fixed value sent only with the delete request in cancelOrder.
     */
    private String type = "1";
    /**
     * getStringExtra returns null for a missing extra, so this default lasts only while
     * initPresenter skips the intent block. The value is passed on to setGoodsSure.
     */
    private String flag = "2";
    private String spId = "";
    private IBoxOrderDetailContract.IOrderDetailPresenter presenter;
    private OrderShopDetailAdapter adapter;
    /**
     * Replaced only by a non-empty product list from the server and sent to the evaluation screen.
     * It stays null until such a list arrives.
     */
    private List<ProListCommonBean> proList;
    /**
     * The last detail the presenter delivered. The pay branch of gotoOtherActivity reads the
     * amount to pay from it.
     */
    private BoxOrderDetailDataBean dataBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_box_order_detail;
    }

    @Override
    public void initPresenter() {
        // Created once and kept, so reloads triggered by events reuse the same presenter.
        if (presenter == null) {
            presenter = new BoxOrderDetailPresenter(this);
        }
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
            orderType = getIntent().getStringExtra("orderType");
            flag = getIntent().getStringExtra("flag");
            spId = getIntent().getStringExtra("spId");
            // Any non-empty value hides the return-goods button before the detail loads. This
            // dereferences tvReturnGoods, so view binding must already have run.
            String confirmReceivelOrder = getIntent().getStringExtra("confirmReceivelOrder");
            if (!TextUtils.isEmpty(confirmReceivelOrder)) {
                tvReturnGoods.setVisibility(View.GONE);
            }
            // With a null or empty order id no request is sent and no loading dialog is shown, so
            // the fields keep their layout defaults.
            if (!TextUtils.isEmpty(orderId)) {
                // dialogDisMiss is the view callback that dismisses this dialog once the presenter
                // is done.
                showLoading("");
                presenter.setOrderDetail(orderId, orderType);
            }
        }
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        // Needed for onSelectAddressEvent to receive events. It is paired with the unregister call
        // in onDestroy so EventBus does not keep holding this activity.
        EventBus.getDefault().register(this);
        titleBar.setTitle("订单详情");
        titleBar.setLeftVisibility(true);
        // Left and right title bar actions both come back to onClick. The right action is attached
        // only for status 0 in getOrderDetail.
        titleBar.setLeftAction(this);
        tvChange.setOnClickListener(this);
        tvReturnGoods.setOnClickListener(this);
        imageCall.setOnClickListener(this);
        rcyShopMsg.setLayoutManager(new LinearLayoutManager(this));
        rcyShopMsg.addItemDecoration(new RcyItemDecoration());
        // Starts empty. getOrderDetail swaps in the server's product list with setNewData.
        adapter = new OrderShopDetailAdapter(new ArrayList<>());
        rcyShopMsg.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        removeActivity(TAG);

    }

    @Override
    public void onClick(View v) {
        // The call icon and the return-goods button open the same dial dialog. tvChange dispatches
        // on its current label, and the right title bar action asks to delete.
        switch (v.getId()) {
            case R.id.imageCall:
                call();
                break;
            case R.id.tvReturnGoods:
                call();
                break;
            case R.id.tvChange:
                gotoOtherActivity();
                break;
            case R.id.tv_barleft:
                finish();
                break;
            case R.id.tv_barright:
                cancelOrder();
                break;
        }
    }

    /*打电话*/
    private void call() {
        // Confirming uses ACTION_DIAL, which only opens the dialer with the number filled in and
        // does not place the call. The negative button adds no action of its own.
        new MyCusTomDialog().builder(BoxOrderDetailActivity.this)
                .setMsg(getResources().getString(R.string.call_phone))
                .setPositiveButton("拨号", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000-000-000"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).setButtonTextColor("right", getResources().getColor(R.color.blue))
                .setNegativeButton("返回", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /*去支付界面，确认收货，评价*/
    private void gotoOtherActivity() {
        // Chosen by label text, not by status. Status 0 sets goto_pay, status 3 sets goto_judge,
        // and every other label, such as sure_get_order from status 2, falls to the
        // confirm-receipt branch. Renaming these string resources changes nothing here as long as
        // getOrderDetail sets the same resources.
        if (getResources().getString(R.string.goto_pay).equals(tvChange.getText().toString())) {
            Intent intent = new Intent(BoxOrderDetailActivity.this, PayActivity.class);
            Bundle bundle = new Bundle();
            // Reads the pay amount from dataBean, which getOrderDetail sets, so this branch
            // depends on a detail having loaded.
            bundle.putString("pay_money", dataBean.getBoxOnlineVo().getPayMoney());
            bundle.putString("pay_type", "buygooods");
            bundle.putString("orderId", orderId);
            bundle.putString("orderType", orderType);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (getResources().getString(R.string.goto_judge).equals(tvChange.getText().toString())) {
            Intent intent = new Intent(BoxOrderDetailActivity.this, BoxEvaluateActivity.class);
            // Sends the list kept in proList. If the server returned an empty list, this is
            // whatever value proList held before.
            intent.putExtra("proList", (Serializable) proList);
            intent.putExtra("orderId", orderId);
            intent.putExtra("spId", spId);
            intent.putExtra("flag", "OrderDetail");
            startActivity(intent);
        } else {
            // Asks for confirmation before setGoodsSure. If the presenter reports success,
            // getGoodsSure opens the evaluation screen.
            new MyCusTomDialog().builder(BoxOrderDetailActivity.this)
                    .setMsg(getResources().getString(R.string.is_get_goods_sure))
                    .setPositiveButton("确认收货", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading("");
                            // Sends the flag read from the intent in initPresenter, or its default
                            // if that block was skipped.
                            presenter.setGoodsSure(orderId, flag);
                        }
                    }).setButtonTextColor("right", getResources().getColor(R.color.text_gray_deep))
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        }
    }

    /*删除订单*/
    private void cancelOrder() {
        // Confirming sends the delete request with the fixed type. On success the presenter calls
        // cancelOrderSuccess, which notifies list screens and closes this one.
        new MyCusTomDialog().builder(BoxOrderDetailActivity.this)
                .setMsg(getResources().getString(R.string.delete_order_sure))
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading("");
                        presenter.cancelOrder(orderId, type);
                    }
                }).setButtonTextColor("right", getResources().getColor(R.color.red))
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * Delivered on the main thread because the handler changes views and starts a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddressEvent(ConfirmReceivelOrderEventBean eventBean) {
        if (eventBean != null) {
            // Only the exact value "confirmReceivelOrder" acts. It hides the return button and
            // reloads the detail, so the steps and tvChange are drawn again for the new status.
            if (eventBean.getConfirmReceivelOrder().equals("confirmReceivelOrder")) {
                tvReturnGoods.setVisibility(View.GONE);
                showLoading("");
                presenter.setOrderDetail(orderId, orderType);
            }
        }
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void dialogDisMiss() {
        // Closes the loading dialog that is shown before every presenter request in this activity.
        dismissLoading();
    }

    @Override
    public void getOrderDetail(BoxOrderDetailDataBean dataBean) {
        // A null result leaves the screen and dataBean as they were.
        if (dataBean != null) {
            // Kept so the pay branch of gotoOtherActivity can read the amount later.
            this.dataBean = dataBean;
            //获取地址信息
            tvName.setText(dataBean.getBoxOnlineVo().getUserName());
            tvPhone.setText(dataBean.getBoxOnlineVo().getMobile());
            tvAddress.setText(dataBean.getBoxOnlineVo().getAddressInfo());
            //备注
            tvRemark.setText(dataBean.getBoxOnlineVo().getOrderRemarks());
            // Keeps the first 10 characters and turns dashes into slashes. A missing or shorter
            // create time leaves the date out.
            if (dataBean.getBoxOnlineVo().getCreatetime() != null && dataBean.getBoxOnlineVo().getCreatetime().length() >= 10) {
                tvOrderTime.setText(dataBean.getBoxOnlineVo().getCreatetime().substring(0, 10).replaceAll("-", "/"));
            }

            // For example, a quantity of 3 and a total of 59.9 give "共3件，合计59.9元".
            tvTotal.setText("共" + dataBean.getBoxOnlineVo().getTotalQuantity() + "件，合计" + dataBean.getBoxOnlineVo().getTotalPrice() + "元");

            // Only the exact string "0" gives "优惠 0". Any other value, including null or empty,
            // takes the else branch with a minus sign in front, so "5" shows "优惠 -5".
            if (!TextUtils.isEmpty(dataBean.getBoxOnlineVo().getCouponMoney())
                    && "0".equals(String.valueOf(dataBean.getBoxOnlineVo().getCouponMoney()))) {
                tvDiscount.setText("优惠 0");
            } else {
                tvDiscount.setText("优惠 -" + dataBean.getBoxOnlineVo().getCouponMoney());
            }

            /*1为包邮，否则按是否超重显示运费*/
            if ("1".equals(dataBean.getBoxOnlineVo().getFreeShipping())) {
                tvCarriage.setText("运费 0");
            } else {
                if (!TextUtils.isEmpty(dataBean.getBoxOnlineVo().getWeight())) {
                    tvCarriage.setText("已超重" + dataBean.getBoxOnlineVo().getWeight() + "kg，运费" + dataBean.getBoxOnlineVo().getCarriage() + "元");
                } else {
                    tvCarriage.setText("运费 " + dataBean.getBoxOnlineVo().getCarriage());
                }
            }


            /*订单id*/
            if (!TextUtils.isEmpty(dataBean.getBoxOnlineVo().getOrderId())) {
                tvOrderNum.setText(dataBean.getBoxOnlineVo().getOrderId());
            }
            /*创建时间*/
            if (!TextUtils.isEmpty(dataBean.getBoxOnlineVo().getCreatetime())) {
                tvCreateTime.setText(dataBean.getBoxOnlineVo().getCreatetime());
            }
            /*付款时间*/
            if (!TextUtils.isEmpty(dataBean.getBoxOnlineVo().getDdCreatetime())) {
                tvPayTime.setText(dataBean.getBoxOnlineVo().getDdCreatetime());
            }
            /*发货时间*/
            if (!TextUtils.isEmpty(dataBean.getBoxOnlineVo().getFhCreatetime())) {
                tvSendTime.setText(dataBean.getBoxOnlineVo().getFhCreatetime());
            }
            /*完成时间*/
            if (!TextUtils.isEmpty(dataBean.getBoxOnlineVo().getShCreatetime())) {
                tvCompletedTime.setText(dataBean.getBoxOnlineVo().getShCreatetime());
            }
            /*收益抵扣*/
            if (!TextUtils.isEmpty(dataBean.getBoxOnlineVo().getUseProfit())
                    && "0".equals(String.valueOf(dataBean.getBoxOnlineVo().getUseProfit()))) {
                tvIncomeDiscount.setText("收益抵扣 0");
            } else {
                tvIncomeDiscount.setText("收益抵扣 -" + dataBean.getBoxOnlineVo().getUseProfit());
            }

            /*订单状态*/
            switch (dataBean.getBoxOnlineVo().getSdState()) {
                case "0":
                    // Only status 0 offers delete, by attaching the right title bar action that
                    // onClick routes to cancelOrder.
                    titleBar.setRightVisibility(true);
                    titleBar.setRightAction(this);
                    titleBar.setRightTitle("删除");
                    tvOrderDescribe.setText("已下单，等待付款");
                    tvPlaceOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    llPlaceOrder.findViewById(R.id.viewRound).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    tvChange.setVisibility(View.VISIBLE);
                    tvChange.setText(getResources().getString(R.string.goto_pay));
                    break;
                case "1":
                    tvOrderDescribe.setText("已付款，正在发货中");
                    tvPlaceOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvPayOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    llPlaceOrder.findViewById(R.id.viewRound).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    llPlaceOrder.findViewById(R.id.viewLine).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    llPayOrder.findViewById(R.id.viewRound).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    // Status 1 offers no action, so both buttons are hidden, not just disabled.
                    hindState();
                    break;
                case "2":
                    tvOrderDescribe.setText("已发货，等待确认收货");
                    tvPlaceOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvPayOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvSendOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    llPlaceOrder.findViewById(R.id.viewRound).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    llPlaceOrder.findViewById(R.id.viewLine).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    llPayOrder.findViewById(R.id.viewRound).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    llPayOrder.findViewById(R.id.viewLine).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    llSendOrder.findViewById(R.id.viewRound).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    tvChange.setVisibility(View.VISIBLE);
                    // This label is not goto_pay or goto_judge, so a tap takes the confirm-receipt
                    // branch of gotoOtherActivity.
                    tvChange.setText(getResources().getString(R.string.sure_get_order));
                    break;
                case "3":
                    tvOrderDescribe.setText("已确认收货，待评价");
                    tvPlaceOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvPayOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvSendOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvJudgeOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    llPlaceOrder.findViewById(R.id.viewRound).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    llPlaceOrder.findViewById(R.id.viewLine).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    llPayOrder.findViewById(R.id.viewRound).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    llPayOrder.findViewById(R.id.viewLine).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    llSendOrder.findViewById(R.id.viewRound).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    llSendOrder.findViewById(R.id.viewLine).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    llJudgeOrder.findViewById(R.id.viewRound).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    tvChange.setVisibility(View.VISIBLE);
                    tvChange.setText(getResources().getString(R.string.goto_judge));
                    break;
                case "6":
                    tvOrderDescribe.setText("订单已完成");
                    tvPlaceOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvPayOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvSendOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvJudgeOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    tvCompleteOrder.setTextColor(getResources().getColor(R.color.landalia_orange));
                    llPlaceOrder.findViewById(R.id.viewRound).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    llPlaceOrder.findViewById(R.id.viewLine).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    llPayOrder.findViewById(R.id.viewRound).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    llPayOrder.findViewById(R.id.viewLine).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    llSendOrder.findViewById(R.id.viewRound).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    llSendOrder.findViewById(R.id.viewLine).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    llJudgeOrder.findViewById(R.id.viewRound).setBackground(getDrawable(R.drawable.shape_bg_round_orange));
                    llJudgeOrder.findViewById(R.id.viewLine).setBackgroundColor(getResources().getColor(R.color.landalia_orange));
                    viewComplete.setBackground(getDrawable(R.drawable.shape_bg_round_orange));

                    // The label stays goto_judge, but both buttons are disabled and greyed out, so
                    // a completed order allows no further action from this screen.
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

            // The amount to pay is shown as received, with no formatting.
            tvTruePrice.setText(dataBean.getBoxOnlineVo().getPayMoney());

            // proList changes only for a non-empty list, while the adapter below always gets the
            // server's list, even when it is empty.
            if (dataBean.getBoxOnlineVo().getProList() != null) {
                if (dataBean.getBoxOnlineVo().getProList().size() != 0) {
                    proList = dataBean.getBoxOnlineVo().getProList();
                }
            }
            adapter.setNewData(dataBean.getBoxOnlineVo().getProList());
        }

    }

    /*隐藏退货和操作按钮*/
    private void hindState() {
        // Uses GONE, so neither button takes up layout space while hidden.
        tvReturnGoods.setVisibility(View.GONE);
        tvChange.setVisibility(View.GONE);
    }


    @Override
    public void cancelOrderSuccess() {
        // Posts the refresh event before closing, so screens subscribed to "refreshOrderList" can
        // reload their lists.
        EventBus.getDefault().post(new RefreshEventBusBean("refreshOrderList"));
        finish();
    }

    @Override
    public void getGoodsSure() {
        // After receipt is confirmed, this goes straight to evaluation with the same extras that
        // the goto_judge branch sends.
        Intent intent = new Intent(BoxOrderDetailActivity.this, BoxEvaluateActivity.class);
        intent.putExtra("proList", (Serializable) proList);
        intent.putExtra("orderId", orderId);
        intent.putExtra("spId", spId);
        intent.putExtra("flag", "OrderDetail");
        // This screen is not finished here, so it stays under the evaluation screen showing the
        // status it last drew.
        startActivity(intent);
    }

}
