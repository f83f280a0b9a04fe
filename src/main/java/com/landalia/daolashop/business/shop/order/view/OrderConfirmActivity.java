/*
 * Shows an order confirmation screen. On start it reads the product list and cart ids from the
 * intent, asks the presenter to create a pending order, and fills the address, products, carriage,
 * available income and coupons from the reply. The fields totalSum, discount, incomeDiscount,
 * carriage and spmoney are shared state: arithCoupon, the income toggle and getCarriage each
 * change some of them and then call showTotalPrice to recompute the payable amount. Address and
 * coupon choices made on other screens come back as EventBus events. Pressing pay confirms the
 * order through the presenter and, on success, opens the payment screen; leaving through
 * finishActivity before that cancels the pending order once one exists.
 */
package com.landalia.daolashop.business.shop.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.FinishEventBean;
import com.landalia.daolashop.business.main.model.CartId;
import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.view.NewlyAddedAddressActivity;
import com.landalia.daolashop.business.personal.wallet.view.PayActivity;
import com.landalia.daolashop.business.shop.order.IOrderConfirmContract;
import com.landalia.daolashop.business.shop.order.adapter.ProductRcyAdapter;
import com.landalia.daolashop.business.shop.order.model.ConfirmOrderDataBean;
import com.landalia.daolashop.business.shop.order.model.GetCarriageDataBean;
import com.landalia.daolashop.business.shop.order.model.ReadyOrderDataBean;
import com.landalia.daolashop.business.shop.order.presenter.OrderConfirmPresenter;
import com.landalia.daolashop.common.greendao.entity.ShopCartDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.ArithUtil;
import com.landalia.daolashop.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */

public class OrderConfirmActivity extends BaseActivity implements IOrderConfirmContract.IOrderConfirmView {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_consignee_phone)
    TextView tvConsigneePhone;
    @BindView(R.id.tv_consignee_address)
    TextView tvConsigneeAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.tv_order_day)
    TextView tvOrderDay;
    @BindView(R.id.rv_order_product)
    RecyclerView rvOrderProduct;
    @BindView(R.id.tv_ues_income_money)
    TextView tvUesIncomeMoney;
    @BindView(R.id.cb_use_income)
    CheckBox cbUseIncome;
    @BindView(R.id.ll_use_income)
    LinearLayout llUseIncome;
    @BindView(R.id.tv_use_coupon_name)
    TextView tvUseCouponName;
    @BindView(R.id.ll_use_coupon)
    LinearLayout llUseCoupon;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_carriage)
    TextView tvCarriage;
    @BindView(R.id.tv_income_discount)
    TextView tvIncomeDiscount;
    @BindView(R.id.tv_actual_payment)
    TextView tvActualPayment;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.sv_confirm_order)
    ScrollView svConfirmOrder;
    @BindView(R.id.iv_select_coupon)
    ImageView ivSelectCoupon;

    /**
     * Created once in initPresenter; every network call goes through it, and its replies come back
     * through the view callbacks below.
     */
    private OrderConfirmPresenter presenter;
    /**
     * Coupons from the pending-order reply, handed whole to the coupon picker; stays null when the
     * reply has none, and the coupon row is then made unclickable.
     */
    private List<ReadyOrderDataBean.UsedCouponListBean> couponList;
    private List<ShopCartDataBean> productList;
    private ProductRcyAdapter productRcyAdapter;
    /**
     * These feed actualPayment = totalSum - discount - incomeDiscount + carriage; carriage is the
     * fee currently charged and may be 0 while spmoney still holds the fee from the server.
     */
    private double incomeDiscount, carriage, totalSum, discount;//抵扣收益，运费，总金额，优惠金额
    /**
     * This, not carriage, is what confirmOrder sends as the carriage, so a free-shipping coupon or
     * free-shipping order lowers the shown total but not the value sent.
     */
    private double spmoney;//原运费
    private String TAG = getClass().getSimpleName();
    private List<CartId> cartIds;
    /**
     * Set from the pending-order reply; while it is non-null and isGoPay is false, finishActivity
     * sends a cancel for it.
     */
    private String orderId;
    /**
     * Last value from showTotalPrice; it can be negative, in which case confirmOrder passes "0" to
     * the payment screen.
     */
    private double actualPayment; // 实际付款
    /**
     * Sent to confirmOrder as is; stays "" until the reply or an address event supplies an id.
     */
    private String selectAdId = "";//地址Id
    /**
     * "" means no coupon is applied; it is sent to confirmOrder in that form.
     */
    private String selectCouId = "";//优惠券id
    /**
     * The whole available income; ticking the income box copies all of it into incomeDiscount.
     */
    private double useProfit;
    /**
     * Order weight from the pending-order reply, needed for the carriage query after an address
     * change.
     */
    private String weight;
    private String remark = "";
    /**
     * The coupon currently applied, re-applied by getCarriage after the fee changes; null after
     * the "no coupon" choice.
     */
    private ReadyOrderDataBean.UsedCouponListBean usedCouponBean;
    /**
     * Set just before closing after a successful confirmation so that finishActivity does not
     * cancel the order being paid.
     */
    private boolean isGoPay;
    private boolean freeShipping;//包邮订单：运费始终为0

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initPresenter() {
        // The guard keeps a single presenter if this is called again.
        if (presenter == null) {
            presenter = new OrderConfirmPresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        // Must happen before any address or coupon screen posts its result; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        addActivity(this);
        titleBar.setTitle("确认订单");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        rlAddress.setOnClickListener(this);
        tvNoAddress.setOnClickListener(this);
        llUseCoupon.setOnClickListener(this);
        llUseIncome.setOnClickListener(this);
        tvPayment.setOnClickListener(this);

        if (getIntent() != null) {
            // May be null when the extra is missing; the adapter receives it as is.
            productList = (List<ShopCartDataBean>) getIntent().getSerializableExtra("productList");
            rvOrderProduct.setLayoutManager(new LinearLayoutManager(this));
            rvOrderProduct.setNestedScrollingEnabled(false);
            productRcyAdapter = new ProductRcyAdapter(productList);
            rvOrderProduct.setAdapter(productRcyAdapter);
            cartIds = (List<CartId>) getIntent().getSerializableExtra("cartIds");
            // Without cart ids no pending order is requested and the rest of the screen is never
            // filled.
            if (cartIds != null) {
                String jsessionid = SharedPreferencesHelp.getInstance().getJessionid();
                showLoading("");
                // Content stays hidden until creatReadyOrder makes it visible; on failure
                // creatReadyOrderFail closes the screen instead.
                svConfirmOrder.setVisibility(View.GONE);
                presenter.creatReadyOrder(jsessionid, 1, cartIds);
            }
        }
    }

    /**
     * One handler for every listener set in initBaseView; the address and coupon screens answer
     * through EventBus events, not activity results.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_barleft:
                // The title-bar back button goes through finishActivity, so the pending order is
                // cancelled.
                finishActivity();
                break;
            case R.id.rl_address:

                Intent selectAddress = new Intent(this, SelectAddressActivity.class);
                // Passes the current address id, which is "" when none is selected yet.
                selectAddress.putExtra("adId", selectAdId);
                startActivity(selectAddress);

                break;
            case R.id.tv_no_address:
                Intent addressIntent = new Intent(this, NewlyAddedAddressActivity.class);
                addressIntent.putExtra("tvSave", "tvSave");
                addressIntent.putExtra("tag", "order");
                startActivity(addressIntent);
                break;
            case R.id.ll_use_income:
                // Toggles use of the whole useProfit amount. The label shows the same amount as
                // incomeDiscount, so 12.7 shows as 12.7.
                if (cbUseIncome.isChecked()) {
                    cbUseIncome.setChecked(false);
                    incomeDiscount = 0;
                    tvIncomeDiscount.setText("收益抵扣  " + ArithUtil.doubleTrans(incomeDiscount));
                } else {
                    cbUseIncome.setChecked(true);
                    incomeDiscount = useProfit;
                    tvIncomeDiscount.setText("收益抵扣 -" + ArithUtil.doubleTrans(incomeDiscount));
                }
                showTotalPrice();
                break;
            case R.id.ll_use_coupon:
                Intent couponIntent = new Intent(this, SelectCouponActivity.class);
                // couponList is cast for the extra; the row only stays clickable when the list was
                // non-empty.
                couponIntent.putExtra("couponList", (Serializable) couponList);
                couponIntent.putExtra("type", "shop");
                couponIntent.putExtra("usedCouponBean", usedCouponBean);
                startActivity(couponIntent);
                break;
            case R.id.tv_payment:
                // A blank remark is sent as "".
                if (!TextUtils.isEmpty(etRemark.getText().toString().trim())) {
                    remark = etRemark.getText().toString().trim();
                } else {
                    remark = "";
                }
                String jsessionid = SharedPreferencesHelp.getInstance().getJessionid();
                // Without a stored session the tap does nothing and shows no message.
                if (!TextUtils.isEmpty(jsessionid)) {
                    showLoading("");

                    // Carriage is sent as spmoney and discount as String.valueOf, e.g. "5.0",
                    // while incomeDiscount goes through doubleTrans.
                    presenter.confirmOrder(jsessionid, orderId, String.valueOf(spmoney), selectAdId,
                            selectCouId, String.valueOf(discount), ArithUtil.doubleTrans(incomeDiscount), remark);
                }
                break;
        }
    }

    /**
     * Replies to the carriage query made after an address change. Both spmoney and carriage take
     * the new value, then the chosen coupon is applied again (a free-shipping coupon sets carriage
     * back to 0). An empty carriage keeps the old numbers but the label still changes.
     */
    @Override
    public void getCarriage(GetCarriageDataBean dataBean) {
        if (dataBean != null) {
            tvCarriage.setText("运费  " + dataBean.getCarriage());
            if (!TextUtils.isEmpty(dataBean.getCarriage())) {
                // Double.valueOf throws NumberFormatException on non-numeric text.
                spmoney = Double.valueOf(dataBean.getCarriage());
                carriage = Double.valueOf(dataBean.getCarriage());
            }
            Log.e("order", "-----getCarriage------");

            // The coupon is re-applied only when it has a type, since arithCoupon switches on it;
            // otherwise totals are recomputed with the current discount.
            if (usedCouponBean != null && !TextUtils.isEmpty(usedCouponBean.getCouType())) {
                arithCoupon(usedCouponBean);
            } else {
                showTotalPrice();
            }
        }
    }

    //计算金额
    private void showTotalPrice() {
        // Runs on every recomputation, so it overrides any carriage set by arithCoupon or
        // getCarriage.
        if (freeShipping) {
            carriage = 0;
            tvCarriage.setText("运费  0");
        }
        Log.e("order", "-----totalSum------=" + totalSum);
        Log.e("order", "-----discount------=" + discount);
        Log.e("order", "-----incomeDiscount------=" + incomeDiscount);
        Log.e("order", "-----carriage------=" + carriage);
        actualPayment = totalSum - discount - incomeDiscount + carriage;
        Log.e("order", "-----actualPayment------=" + actualPayment);
        if (actualPayment > 0) {
            tvActualPayment.setText(ArithUtil.doubleTrans(actualPayment));
        } else {
            tvActualPayment.setText("0");
            // Only the discount label is capped: with totalSum 30 and discount 50 it reads "优惠
            // -30", while the discount field stays 50 and is still sent at confirmation.
            if (totalSum < discount) {
                tvDiscount.setText("优惠 -" + ArithUtil.doubleTrans(totalSum));
            }
        }
    }

    /**
     * Fills the screen from the pending-order reply. A null reply changes nothing, so the content
     * stays hidden.
     */
    @Override
    public void creatReadyOrder(ReadyOrderDataBean dataBean) {
        if (dataBean != null) {
            svConfirmOrder.setVisibility(View.VISIBLE);
            // Without an address the pay button is grey and unclickable until onSelectAddressEvent
            // enables it.
            if (dataBean.getAddress() != null) {
                rlAddress.setVisibility(View.VISIBLE);
                tvNoAddress.setVisibility(View.GONE);
                tvPayment.setBackgroundResource(R.drawable.selector_shape_bg_radius5_orange);
                tvPayment.setClickable(true);
                tvConsignee.setText(dataBean.getAddress().getAdUser());
                tvConsigneePhone.setText(dataBean.getAddress().getAdMobile());
                tvConsigneeAddress.setText(dataBean.getAddress().getAdDetail());
                selectAdId = dataBean.getAddress().getAdId();
            } else {
                rlAddress.setVisibility(View.GONE);
                tvNoAddress.setVisibility(View.VISIBLE);
                tvPayment.setBackgroundResource(R.drawable.shape_bg_radius5_gray);
                tvPayment.setClickable(false);
            }
            tvOrderDay.setText(dataBean.getCreateTime());
            weight = dataBean.getWeight();
            orderId = dataBean.getOrderId();
            // Sums each non-empty productCount as a double and shows it truncated: "2" and "3"
            // give "共5件，". totalSum is only taken from the reply when the product list is
            // non-empty; otherwise it stays 0.
            if (productList != null && productList.size() > 0) {
                double total = 0;
                for (int i = 0; i < productList.size(); i++) {
                    if (!TextUtils.isEmpty(productList.get(i).getProductCount())) {
                        total = total + Double.valueOf(productList.get(i).getProductCount());
                    }
                }
                tvTotalCount.setText("共" + (int) total + "件，");
                tvTotal.setText("合计" + dataBean.getTotalSum() + "元");
                if (!TextUtils.isEmpty(dataBean.getTotalSum())) {
                    totalSum = Double.valueOf(dataBean.getTotalSum());
                }
            }
            // Both start at the reply's fee; later coupon or free-shipping logic lowers only
            // carriage.
            if (!TextUtils.isEmpty(dataBean.getCarriage())) {
                spmoney = Double.valueOf(dataBean.getCarriage());
                carriage = Double.valueOf(dataBean.getCarriage());

            }

            if (!TextUtils.isEmpty(dataBean.getUseProfit())) {
                useProfit = Double.valueOf(dataBean.getUseProfit());
                // Only the exact text "0" counts as no income available; any other value makes the
                // box usable.
                if ("0".equals(dataBean.getUseProfit())) {
                    tvUesIncomeMoney.setText("无可用");
                    cbUseIncome.setVisibility(View.GONE);
                    llUseIncome.setClickable(false);
                } else {
                    tvUesIncomeMoney.setText(dataBean.getUseProfit());
                    cbUseIncome.setVisibility(View.VISIBLE);
                    llUseIncome.setClickable(true);
                }
            }


            // Free shipping zeroes carriage but not spmoney; showTotalPrice keeps it at 0 whatever
            // coupon or address is chosen later.
            if ("0".equals(dataBean.getFreeShipping())) {
                tvCarriage.setText("运费  " + dataBean.getCarriage());
                if (!"0".equals(dataBean.getOverload())) {
                    tvCarriage.setText("已超重" + dataBean.getOverload() + "kg，运费  " + dataBean.getCarriage());
                }
            } else {
                tvCarriage.setText("运费  0");
                carriage = 0;
                freeShipping = true;
            }

            // The first coupon in the list is preselected and applied straight away.
            if (dataBean.getUsedCouponList() != null && dataBean.getUsedCouponList().size() > 0) {
                llUseCoupon.setClickable(true);
                ivSelectCoupon.setVisibility(View.VISIBLE);
                couponList = dataBean.getUsedCouponList();
                selectCouId = couponList.get(0).getCouId();
                usedCouponBean = couponList.get(0);
                if (!TextUtils.isEmpty(couponList.get(0).getCouType())) {
                    arithCoupon(couponList.get(0));
                }
            } else {
                tvUseCouponName.setText("无可用");
                ivSelectCoupon.setVisibility(View.GONE);
                llUseCoupon.setClickable(false);
            }
            // Runs even when no coupon was applied, so the payable amount appears in every case.
            showTotalPrice();

        }
    }

    /**
     * Sets discount and carriage from a coupon, redraws the labels, then recomputes totals. An
     * empty couId resets discount to 0 and carriage to spmoney. Types "0" and "2" subtract
     * couMoney and restore carriage to spmoney, undoing an earlier "1". An unknown type or empty
     * couMoney keeps the previous coupon's values.
     */
    private void arithCoupon(ReadyOrderDataBean.UsedCouponListBean couponBean) {
        if (!TextUtils.isEmpty(couponBean.getCouId())) {
            switch (couponBean.getCouType()) {
                case "0":
                    if (!TextUtils.isEmpty(couponBean.getCouMoney())) {
                        discount = Double.valueOf(couponBean.getCouMoney()); //满减,计算优惠金额
                        carriage = spmoney;//运费
                        tvUseCouponName.setText("满" + couponBean.getCouCondition() + "减" + couponBean.getCouMoney());
                        tvDiscount.setText("优惠 -" + ArithUtil.doubleTrans(discount));
                        tvCarriage.setText("运费 " + carriage);
                    }
                    break;
                case "1"://免邮
                    carriage = 0.0;
                    discount = 0.0;
                    tvUseCouponName.setText("免邮");
                    tvDiscount.setText("优惠 0");
                    tvCarriage.setText("运费 0");
                    break;
                case "2"://直接减免
                    if (!TextUtils.isEmpty(couponBean.getCouMoney())) {

                        discount = Double.valueOf(couponBean.getCouMoney());  //直接减免
                        carriage = spmoney;
                        tvUseCouponName.setText(couponBean.getCouMoney());
                        tvDiscount.setText("优惠 -" + ArithUtil.doubleTrans(discount));
                        tvCarriage.setText("运费 " + carriage);
                    }
                    break;
                case "3"://折扣
                    if (!TextUtils.isEmpty(couponBean.getCouMoney())) {
                        // couMoney is a rate in tenths: "8" on totalSum 200 gives 200 - 200 × 0.8
                        // = 40 off.
                        discount = totalSum - (totalSum * (Double.valueOf(couponBean.getCouMoney()) * 0.1));
                        carriage = spmoney;
                        tvUseCouponName.setText(couponBean.getCouMoney() + "折");
                        tvDiscount.setText("优惠 -" + ArithUtil.doubleTrans(discount));
                        tvCarriage.setText("运费 " + carriage);
                    }
                    break;
            }
        } else {
            discount = 0;
            carriage = spmoney;
            tvDiscount.setText("优惠 0");
            tvCarriage.setText("运费 " + carriage);
        }
        showTotalPrice();
        Log.e("order", "----计算优惠券价格---discount-----" + discount);
    }

    /**
     * Closing through finishActivity; no order exists yet, so nothing is cancelled.
     */
    @Override
    public void creatReadyOrderFail(String info) {
        ToastUtil.getInstance().showMessage(info);
        finishActivity();
    }

    @Override
    public void confirmOrder(ConfirmOrderDataBean dataBean) {
        // A null reply leaves the screen open and the order uncancelled.
        if (dataBean != null) {
            Intent intent = new Intent(this, PayActivity.class);
            Bundle bundle = new Bundle();
            if (actualPayment > 0) {
                bundle.putString("pay_money", ArithUtil.doubleTrans(actualPayment));
            } else {
                bundle.putString("pay_money", "0");
            }

            bundle.putString("pay_type", "buygooods");
            bundle.putString("orderId", orderId);
            bundle.putString("orderType", dataBean.getOrderType());
            intent.putExtras(bundle);
            startActivity(intent);
            // Must precede finishActivity; otherwise the order just sent to payment would be
            // cancelled.
            isGoPay = true;
            finishActivity();
        }
    }

    /**
     * Any AddressManagerDataBean posted while this screen is registered lands here. It enables
     * payment, stores the id, and asks for the fee for the address's syNum and the order weight;
     * the reply arrives in getCarriage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddressEvent(AddressManagerDataBean dataBean) {
        if (dataBean != null) {
            rlAddress.setVisibility(View.VISIBLE);
            tvNoAddress.setVisibility(View.GONE);
            tvPayment.setBackgroundResource(R.drawable.selector_shape_bg_radius5_orange);
            tvPayment.setClickable(true);
            selectAdId = dataBean.getAdId();
            tvConsignee.setText(dataBean.getAdUser());
            tvConsigneePhone.setText(dataBean.getAdMobile());
            tvConsigneeAddress.setText(dataBean.getAdDetail());
            showLoading("");
            presenter.getCarriage(dataBean.getSyNum(), 1, weight);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCouponEvent(ReadyOrderDataBean.UsedCouponListBean dataBean) {
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getCouId())) {
                selectCouId = dataBean.getCouId();
                usedCouponBean = dataBean;
                // For coupon types "0" to "3", arithCoupon replaces this label with its own text,
                // so the description only stays otherwise.
                tvUseCouponName.setText(dataBean.getCouDescription());
            } else {
                selectCouId = "";
                usedCouponBean = null;
                tvUseCouponName.setText("不使用优惠券");
            }

            llUseCoupon.setClickable(true);

            // Gets the event object even for the "no coupon" choice, so arithCoupon's empty-couId
            // branch clears the discount.
            arithCoupon(dataBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEventBean eventBean) {
        // Calls finish directly, bypassing finishActivity, so no cancel request is sent.
        finish();
    }

    @Override
    public void finishActivity() {
        if (!isGoPay && orderId != null) {
            // The cancel is sent and the screen closes at once without waiting for its reply.
            presenter.cancelOrder(SharedPreferencesHelp.getInstance().getJessionid(), orderId, String.valueOf(1));
        }
        finish();
    }

    @Override
    public void dialogDisMiss() {
        // Closes the loading dialog opened before each presenter call.
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // removeActivity gets the simple class name held in TAG.
        removeActivity(TAG);
    }
}
