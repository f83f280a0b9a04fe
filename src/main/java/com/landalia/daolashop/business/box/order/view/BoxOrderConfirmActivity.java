/*
 * Builds the checkout screen for a box-cart order. It asks the presenter to create a ready order
 * from the cart ids passed in, checks whether the returned or chosen address can be delivered to,
 * and then fills in the address, goods count, carriage, coupon and income figures. Results come
 * back through the view-contract callbacks and through address and coupon events on EventBus. Each
 * change runs the coupon math in arithCoupon and the total in showTotalPrice, which read and
 * overwrite the shared discount, carriage and incomeDiscount fields. Paying confirms the order and
 * opens the payment screen; leaving any other way through finishActivity cancels the ready order
 * if it has an id.
 */
package com.landalia.daolashop.business.box.order.view;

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
import com.landalia.daolashop.business.box.order.IBoxOrderConfirmContract;
import com.landalia.daolashop.business.box.order.adapter.BoxProductRcyAdapter;
import com.landalia.daolashop.business.box.order.model.BoxReadyOrderDataBean;
import com.landalia.daolashop.business.box.order.presenter.BoxOrderConfirmPresenter;
import com.landalia.daolashop.business.eventbean.FinishEventBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.view.NewlyAddedAddressActivity;
import com.landalia.daolashop.business.personal.wallet.view.PayActivity;
import com.landalia.daolashop.business.shop.order.model.ConfirmOrderDataBean;
import com.landalia.daolashop.business.shop.order.view.SelectAddressActivity;
import com.landalia.daolashop.business.shop.order.view.SelectCouponActivity;
import com.landalia.daolashop.common.greendao.entity.BoxCartDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.ArithUtil;
import com.landalia.daolashop.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The price fields below are read and overwritten by every recalculation, so a change to one
 * figure must be followed by showTotalPrice to keep the shown total in step.
 */
public class BoxOrderConfirmActivity extends BaseActivity implements IBoxOrderConfirmContract.IBoxOrderConfirmView {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.sv_confirm_order_box)
    ScrollView svConfirmOrderBox;
    @BindView(R.id.rl_address_box)
    RelativeLayout rlAddressBox;
    @BindView(R.id.tv_consignee_box)
    TextView tvConsigneeBox;
    @BindView(R.id.tv_consignee_phone_box)
    TextView tvConsigneePhoneBox;
    @BindView(R.id.tv_consignee_address_box)
    TextView tvConsigneeAddressBox;
    @BindView(R.id.tv_no_address_box)
    TextView tvNoAddressBox;
    @BindView(R.id.tv_order_day_box)
    TextView tvOrderDayBox;
    @BindView(R.id.tv_total_count_box)
    TextView tvTotalCountBox;
    @BindView(R.id.tv_total_box)
    TextView tvTotalBox;
    @BindView(R.id.rv_order_product_box)
    RecyclerView rvOrderProductBox;
    @BindView(R.id.iv_select_coupon_box)
    ImageView ivSelectCouponBox;
    @BindView(R.id.ll_use_coupon_box)
    LinearLayout llUseCouponBox;
    @BindView(R.id.cb_use_income_box)
    CheckBox cbUseIncomeBox;
    @BindView(R.id.ll_use_income_box)
    LinearLayout llUseIncomeBox;
    @BindView(R.id.et_remark_box)
    EditText etRemarkBox;
    @BindView(R.id.tv_carriage_box)
    TextView tvCarriageBox;
    @BindView(R.id.tv_use_coupon_name_box)
    TextView tvUseCouponNameBox;
    @BindView(R.id.tv_ues_income_money_box)
    TextView tvUesIncomeMoneyBox;
    @BindView(R.id.tv_discount_box)
    TextView tvDiscountBox;
    @BindView(R.id.tv_income_discount_box)
    TextView tvIncomeDiscountBox;
    @BindView(R.id.tv_actual_payment_box)
    TextView tvActualPaymentBox;
    @BindView(R.id.tv_payment_box)
    TextView tvPaymentBox;
    @BindView(R.id.tv_no_distribution_box)
    TextView tvNoDistributionBox;

    /**
     * Holds the simple class name, which onDestroy uses to take this screen off the activity
     * stack.
     */
    private String TAG = getClass().getSimpleName();
    private BoxOrderConfirmPresenter presenter;
    /**
     * Stays "" until an address is loaded or picked. That value goes to confirmOrder unchanged and
     * is also handed to the address picker as the current choice.
     */
    private String selectAdId = ""; //选择的地址id
    /**
     * Defaults to the first usable coupon's id in showData and is reset to "" when the user picks
     * the no-coupon option.
     */
    private String selectCouId = "";//使用的优惠券id

    private BoxReadyOrderDataBean boxReadyOrderDataBean; //预定单数据
    private String remark = ""; //备注
    private List<BoxCartDataBean> productList; //商品
    private BoxProductRcyAdapter productRcyAdapter;
    /**
     * Assigned only in showData; finishActivity cancels the ready order only when this is
     * non-empty.
     */
    private String orderId; //生成预订单后返回的订单编号
    private List<String> cartIds; //购物车表id集合
    /**
     * Is either 0 or the whole of useProfit, never a part of it, and is subtracted from the total.
     */
    private double incomeDiscount = 0; //收益抵扣
    /**
     * Carriage counted in the payable total. Free shipping or a free-shipping coupon sets it to 0,
     * and getOrderCarriage restores it from spmoney.
     */
    private double carriage = 0; //运费
    private String spId; //商户id
    private List<BoxReadyOrderDataBean.UsedCouponListBean> couponList; //可用优惠券列表
    private AddressManagerDataBean selectAddressDataBean; //选择的地址
    /**
     * Once true, every later address check result redraws only the picked address through
     * showAddressDate instead of the whole order through showData.
     */
    private boolean isSelectAddress; //是否选择过地址
    private double useProfit;//可用收益
    /**
     * Parsed once from the ready order and never changed afterward, so confirmOrder always sends
     * this figure, not the adjusted carriage.
     */
    private double spmoney; //原运费
    private double actualPayment;//实付金额
    private double discount = 0; //优惠金额
    private double totalSum; //商品总金额
    /**
     * Set just before leaving for payment so that finishActivity does not cancel the order that
     * was just confirmed.
     */
    private boolean isGoPay; //是否去支付
    private String weight;
    /**
     * A null value means no coupon. showTotalPrice passes it to arithCoupon, which then clears the
     * discount.
     */
    private BoxReadyOrderDataBean.UsedCouponListBean usedCouponBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order_box;
    }

    @Override
    public void initPresenter() {
        // Creates the presenter only once, even if this method is called again.
        if (presenter == null) {
            presenter = new BoxOrderConfirmPresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        //注册eventbus
        EventBus.getDefault().register(this);
        //添加到栈内
        addActivity(this);
        titleBar.setTitle("确认订单");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        // Starts checked to match showData, which by default applies all usable income.
        cbUseIncomeBox.setChecked(true);
        // Each of these views routes its clicks into onClick below.
        rlAddressBox.setOnClickListener(this);
        tvNoAddressBox.setOnClickListener(this);
        llUseCouponBox.setOnClickListener(this);
        llUseIncomeBox.setOnClickListener(this);
        tvPaymentBox.setOnClickListener(this);
        tvNoDistributionBox.setOnClickListener(this);
        if (getIntent() != null) {
            // The cast is unchecked. The list may be null, and it is given to the adapter as it
            // is.
            productList = (List<BoxCartDataBean>) getIntent().getSerializableExtra("productList");
            if (productList != null && productList.size() > 0) {
                // The merchant id comes from the first product alone and is sent with every
                // address check.
                spId = productList.get(0).getSpId();
            }
            rvOrderProductBox.setLayoutManager(new LinearLayoutManager(this));
            // Turning off nested scrolling lets the list scroll together with the enclosing
            // ScrollView.
            rvOrderProductBox.setNestedScrollingEnabled(false);
            productRcyAdapter = new BoxProductRcyAdapter(productList);
            rvOrderProductBox.setAdapter(productRcyAdapter);
            cartIds = (List<String>) getIntent().getSerializableExtra("cartIds");
            // Without cart ids nothing is requested, so the order figures are never filled in.
            if (cartIds != null) {
                String jessionid = SharedPreferencesHelp.getInstance().getJessionid();
                showLoading("");
                // Hides the form until showData has filled it and makes it visible again.
                svConfirmOrderBox.setVisibility(View.GONE);
                presenter.creatReadyOrder(jessionid, 1, cartIds);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_address_box: //添加地址
                Intent intent = new Intent(this, NewlyAddedAddressActivity.class);
                intent.putExtra("tvSave", "tvSave");
                intent.putExtra("tag", "order");
                startActivity(intent);
                break;
            // Falls through, so the "not deliverable" label opens the same address picker as the
            // address row, where another address can be chosen.
            case R.id.tv_no_distribution_box: //不配送
            case R.id.rl_address_box: //地址
                Intent selectIntent = new Intent(this, SelectAddressActivity.class);
                // Passes the current address id so the picker knows which one is selected; it is
                // "" if there is none yet.
                selectIntent.putExtra("adId", selectAdId);
                startActivity(selectIntent);
                break;
            case R.id.ll_use_income_box: //使用收益
                // Switches income between none and all of it. For example, with useProfit 12.5,
                // checking sets incomeDiscount to 12.5 and shows "收益抵扣 -12.5", and unchecking sets
                // it back to 0.
                if (cbUseIncomeBox.isChecked() == true) {
                    cbUseIncomeBox.setChecked(false);
                    incomeDiscount = 0;
                    tvIncomeDiscountBox.setText("收益抵扣  " + (int) incomeDiscount);
                } else {
                    cbUseIncomeBox.setChecked(true);
                    incomeDiscount = useProfit;
                    tvIncomeDiscountBox.setText("收益抵扣 -" + incomeDiscount);
                }
                showTotalPrice();
                break;
            case R.id.ll_use_coupon_box: //使用优惠券
                Intent couponIntent = new Intent(this, SelectCouponActivity.class);
                // The list is null when no coupons are offered, but showData makes this row
                // unclickable in that case.
                couponIntent.putExtra("couponList", (Serializable) couponList);
                couponIntent.putExtra("type", "box");
                couponIntent.putExtra("usedCouponBean",usedCouponBean);
                startActivity(couponIntent);
                break;
            case R.id.tv_payment_box: //支付
                // A blank remark is sent as "".
                if (!TextUtils.isEmpty(etRemarkBox.getText().toString().trim())) {
                    remark = etRemarkBox.getText().toString().trim();
                } else {
                    remark = "";
                }
                // With an empty session id nothing is sent and no loading is shown.
                String jessionid = SharedPreferencesHelp.getInstance().getJessionid();
                if (!TextUtils.isEmpty(jessionid)) {
                    showLoading("");
                    // Sends only the coupon id, not the discount or the displayed total. Carriage
                    // goes as the unadjusted spmoney, and income goes formatted by doubleTrans.
                    presenter.confirmOrder(jessionid, orderId, spmoney + "", selectAdId, selectCouId, ArithUtil.doubleTrans(incomeDiscount), remark);
                }
                break;
            case R.id.tv_barleft: //返回
                finishActivity();
                break;
        }
    }

    @Override
    public void creatReadyOrder(BoxReadyOrderDataBean dataBean) {
        if (dataBean != null) {
            boxReadyOrderDataBean = dataBean;
            if (dataBean.getAddress() != null) {
                validateAddress(dataBean.getAddress().getAdLng(), dataBean.getAddress().getAdLat(), spId);
            } else {
                // With no address there is nothing to check, so "" is passed and showData takes
                // its no-address branch.
                showData(dataBean, "");
            }
        }
    }

    /**
     * ladao is the address check's result code, or "" when the order has no address.
     */
    private void showData(BoxReadyOrderDataBean dataBean, String ladao) {
        if (dataBean != null) {
            svConfirmOrderBox.setVisibility(View.VISIBLE);
            boxReadyOrderDataBean = dataBean;
            if (dataBean.getAddress() != null) {
                if (Config.Dala_Error_Code_100013.equals(ladao)) {
                    rlAddressBox.setVisibility(View.GONE);
                    tvNoDistributionBox.setVisibility(View.VISIBLE);
                    tvPaymentBox.setBackgroundResource(R.drawable.shape_bg_radius5_gray);
                    tvPaymentBox.setClickable(false);
                } else {
                    rlAddressBox.setVisibility(View.VISIBLE);
                    tvNoAddressBox.setVisibility(View.GONE);
                    tvNoDistributionBox.setVisibility(View.GONE);
                    tvPaymentBox.setBackgroundResource(R.drawable.selector_shape_bg_radius5_orange);
                    tvPaymentBox.setClickable(true);
                    tvConsigneeBox.setText(dataBean.getAddress().getAdUser());
                    tvConsigneePhoneBox.setText(dataBean.getAddress().getAdMobile());
                    tvConsigneeAddressBox.setText(dataBean.getAddress().getAdDetail());
                    selectAdId = dataBean.getAddress().getAdId(); //赋值地址id
                }
            } else {
                rlAddressBox.setVisibility(View.GONE);
                tvNoAddressBox.setVisibility(View.VISIBLE);
                tvPaymentBox.setBackgroundResource(R.drawable.shape_bg_radius5_gray);
                tvPaymentBox.setClickable(false);
            }
            tvOrderDayBox.setText(dataBean.getCreateTime());
            orderId = dataBean.getOrderId();
            // Adds up the product counts, skipping blank ones. For example, counts "2" and "3"
            // give "共5件，". totalSum is parsed only when there are products.
            if (productList != null && productList.size() > 0) {
                double total = 0;
                for (int i = 0; i < productList.size(); i++) {
                    if (!TextUtils.isEmpty(productList.get(i).getProductCount())) {
                        total += Double.valueOf(productList.get(i).getProductCount());
                    }
                }
                tvTotalCountBox.setText("共" + (int) total + "件，");
                tvTotalBox.setText("合计" + dataBean.getTotalSum() + "元");
                if (!TextUtils.isEmpty(dataBean.getTotalSum())) {
                    totalSum = Double.valueOf(dataBean.getTotalSum());
                }
            }
            if (!TextUtils.isEmpty(dataBean.getCarriage())) {
                // Both start from the same value; later only carriage may be changed.
                spmoney = Double.valueOf(dataBean.getCarriage());
                carriage = Double.valueOf(dataBean.getCarriage());
            }
            if (!TextUtils.isEmpty(dataBean.getUseProfit())) {
                useProfit = Double.valueOf(dataBean.getUseProfit());
                // A usable income of zero hides the checkbox and locks the row, so incomeDiscount
                // stays 0.
                if (Double.valueOf(dataBean.getUseProfit()) == 0) {
                    tvUesIncomeMoneyBox.setText("无可用");
                    tvUesIncomeMoneyBox.setTextColor(getColor(R.color.text_gray_hint));
                    cbUseIncomeBox.setVisibility(View.GONE);
                    llUseIncomeBox.setClickable(false);
                    incomeDiscount = 0;
                } else {
                    tvUesIncomeMoneyBox.setText(dataBean.getUseProfit());
                    cbUseIncomeBox.setVisibility(View.VISIBLE);
                    incomeDiscount = useProfit;
                    tvIncomeDiscountBox.setText("收益抵扣 -" + incomeDiscount);
                    llUseIncomeBox.setClickable(true);
                    showTotalPrice();
                }
            }
            // "0" means not free, so the order's carriage is shown. Any other value shows 0 and
            // zeroes carriage, but spmoney is kept.
            if ("0".equals(dataBean.getFreeShipping())) { //是否包邮（0：否；1：是）
                tvCarriageBox.setText("运费  " + dataBean.getCarriage());
            } else {
                tvCarriageBox.setText("运费  0");
                carriage = 0;
            }
            if (dataBean.getUsedCouponList() != null && dataBean.getUsedCouponList().size() > 0) {
                llUseCouponBox.setClickable(true);
                ivSelectCouponBox.setVisibility(View.VISIBLE);
                couponList = dataBean.getUsedCouponList();
                // The first coupon becomes the default choice. It is applied only if its type is
                // set; otherwise usedCouponBean stays as it was.
                selectCouId = couponList.get(0).getCouId(); //默认使用的优惠券id
                if (!TextUtils.isEmpty(couponList.get(0).getCouType())) {
                    usedCouponBean = couponList.get(0);
                    arithCoupon(couponList.get(0));
                    showTotalPrice();
                }
            } else {
                tvUseCouponNameBox.setText("无可用");
                ivSelectCouponBox.setVisibility(View.GONE);
                llUseCouponBox.setClickable(false);
            }
            // Recomputes once more so the total reflects the income and coupon steps above.
            showTotalPrice();
        }
    }

    //计算优惠券价格
    private void arithCoupon(BoxReadyOrderDataBean.UsedCouponListBean couponBean) {
        // A null coupon or blank id takes the else branch, which clears the discount and puts the
        // order carriage back.
        if (couponBean != null && !TextUtils.isEmpty(couponBean.getCouId())) {
            // 免邮券，满减券，代金券，折扣券（0：满减券；1：免邮券；2：代金券；3：折扣券）
            switch (couponBean.getCouType()) {
                case "0": //满减券
                    if (!TextUtils.isEmpty(couponBean.getCouMoney())) {
                        discount = Double.valueOf(couponBean.getCouMoney());
                        // Full-reduction, voucher and discount coupons restore carriage to the
                        // order's carriage. Only the free-shipping type and unknown types leave it changed.
                        carriage = getOrderCarriage();
                        tvUseCouponNameBox.setText("满" + couponBean.getCouCondition() + "减" + couponBean.getCouMoney());
                        tvDiscountBox.setText("优惠 -" + ArithUtil.doubleTrans(discount));
                        tvCarriageBox.setText("运费 " + carriage);
                    }
                    break;
                case "1": //免邮券
                    discount = 0;
                    carriage = 0;
                    tvUseCouponNameBox.setText("免邮");
                    tvDiscountBox.setText("优惠 0");
                    tvCarriageBox.setText("运费 0");
                    break;
                case "2": //代金券
                    if (!TextUtils.isEmpty(couponBean.getCouMoney())) {
                        discount = Double.valueOf(couponBean.getCouMoney());
                        carriage = getOrderCarriage();
                        tvUseCouponNameBox.setText(couponBean.getCouMoney());
                        tvDiscountBox.setText("优惠 -" + ArithUtil.doubleTrans(discount));
                        tvCarriageBox.setText("运费 " + carriage);
                    }
                    break;
                case "3": //折扣券
                    if (!TextUtils.isEmpty(couponBean.getCouMoney())) {
                        // couMoney is read in tenths. For example, totalSum 200 with couMoney "8"
                        // gives 200 - 200 × 0.8 = 40 off.
                        discount = totalSum - ((totalSum) * (Double.valueOf(couponBean.getCouMoney()) * 0.1));
                        carriage = getOrderCarriage();
                        tvUseCouponNameBox.setText(couponBean.getCouMoney() + "折");
                        tvDiscountBox.setText("优惠 -" + ArithUtil.doubleTrans(discount));
                        tvCarriageBox.setText("运费 " + carriage);
                    }
                    break;
            }
        } else {
            // This is the no-coupon case, reached from the pick event or from showTotalPrice when
            // usedCouponBean is null.
            discount = 0;
            carriage = getOrderCarriage();
            tvDiscountBox.setText("优惠 0");
            tvCarriageBox.setText("运费 " + carriage);
        }
        Log.e("order", "----计算优惠券价格---discount-----" + discount);
    }

    //订单运费（包邮时为0）
    private double getOrderCarriage() {
        // Returns 0 when the order ships free, that is, when the flag is anything but "0".
        // Otherwise, or before any ready order is held, it returns spmoney; for example, flag "0"
        // with spmoney 8 gives 8.
        if (boxReadyOrderDataBean != null && !"0".equals(boxReadyOrderDataBean.getFreeShipping())) {
            return 0;
        }
        return spmoney;
    }

    //显示支付价格
    private void showTotalPrice() {
        Log.e("order", "-----totalSum------=" + totalSum);
        Log.e("order", "-----discount------=" + discount);
        Log.e("order", "-----incomeDiscount------=" + incomeDiscount);
        Log.e("order", "-----carriage------=" + carriage);
        // For example, totalSum 100, discount 20, incomeDiscount 5 and carriage 8 give 83.
        actualPayment = totalSum - discount - incomeDiscount + carriage;
        Log.e("order", "-----actualPayment------=" + actualPayment);
        if (actualPayment > 0) {
            // This redraws the coupon labels after the sum is taken. With a null coupon it also
            // resets discount to 0 and carriage to the order carriage, and the next call uses
            // those values.
            arithCoupon(usedCouponBean);
            tvActualPaymentBox.setText(ArithUtil.doubleTrans(actualPayment));
        } else {
            tvActualPaymentBox.setText("0");
            // When deductions exceed the price, the shown discount is capped at what was left to
            // pay. For example, totalSum 50, carriage 10, income 5 and discount 60 give a payment
            // of -5, shown as 0, and a discount shown as -55.
            double actualDiscount = totalSum + carriage - incomeDiscount;
            if (actualDiscount == 0) {
                tvDiscountBox.setText("优惠 0");
            } else {
                tvDiscountBox.setText("优惠 -" + ArithUtil.doubleTrans(actualDiscount));
            }
        }
    }

    @Override
    public void creatReadyOrderFail(String msg) {
        ToastUtil.getInstance().showMessage(msg);
        finishActivity();
    }

    //校验地址
    private void validateAddress(String lng, String lat, String spId) {
        showLoading("");
        presenter.validateAddress(lng, lat, spId);
    }

    @Override
    public void validateAddress(String ladao) {
        // The flag decides whether the result belongs to a picked address or to the ready order's
        // own address.
        if (isSelectAddress) {
            showAddressDate(selectAddressDataBean, ladao);
        } else {
            showData(boxReadyOrderDataBean, ladao);
        }
    }

    @Override
    public void confirmOrder(ConfirmOrderDataBean dataBean) {
        if (dataBean != null) {
            Intent intent = new Intent(this, PayActivity.class);
            Bundle bundle = new Bundle();
            // Uses the same rule as the displayed total: a value that is not positive is sent as
            // "0".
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
            // Must be set before finishActivity, or the order just confirmed would be cancelled.
            isGoPay = true;
            finishActivity();
        }
    }

    /**
     * 监听选择的地址
     *
     * @param dataBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddressEvent(AddressManagerDataBean dataBean) {
        if (dataBean != null) {
            // The flag makes the coming check result go to showAddressDate.
            isSelectAddress = true;
            selectAddressDataBean = dataBean;
            validateAddress(dataBean.getAdLng(), dataBean.getAdLat(), spId);
        }
    }

    //显示选择的地址数据
    private void showAddressDate(AddressManagerDataBean dataBean, String ladao) {
        if (dataBean != null) {
            // Codes other than success and 100013 leave the address view as it was.
            if (Config.SucceedResponseNum.equals(ladao)) {
                rlAddressBox.setVisibility(View.VISIBLE);
                tvNoAddressBox.setVisibility(View.GONE);
                tvNoDistributionBox.setVisibility(View.GONE);
                tvPaymentBox.setBackgroundResource(R.drawable.selector_shape_bg_radius5_orange);
                tvPaymentBox.setClickable(true);
                selectAdId = dataBean.getAdId();
                tvConsigneeBox.setText(dataBean.getAdUser());
                tvConsigneePhoneBox.setText(dataBean.getAdMobile());
                tvConsigneeAddressBox.setText(dataBean.getAdDetail());
            } else if (Config.Dala_Error_Code_100013.equals(ladao)) {
                rlAddressBox.setVisibility(View.GONE);
                tvNoDistributionBox.setVisibility(View.VISIBLE);
                tvPaymentBox.setBackgroundResource(R.drawable.shape_bg_radius5_gray);
                tvPaymentBox.setClickable(false);
                // The id is kept even though the address cannot be delivered to, while payment
                // stays disabled.
                selectAdId = dataBean.getAdId();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCouponEvent(BoxReadyOrderDataBean.UsedCouponListBean dataBean) {
        if (dataBean != null) {
            // A blank coupon id is the "no coupon" choice, so the selection is cleared and
            // arithCoupon takes its clearing branch.
            if (!TextUtils.isEmpty(dataBean.getCouId())) {
                selectCouId = dataBean.getCouId();
                usedCouponBean = dataBean;
                // For the four known types, arithCoupon below replaces this description with its
                // own label.
                tvUseCouponNameBox.setText(dataBean.getCouDescription());
            } else {
                selectCouId = "";
                usedCouponBean =null;
                tvUseCouponNameBox.setText("不使用优惠券");
            }
            llUseCouponBox.setClickable(true);
            arithCoupon(dataBean);
            showTotalPrice();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEventBean eventBean) {
        // Calls finish directly, which skips the order cancellation in finishActivity.
        finish();
    }


    /**
     * 废弃订单
     */
    @Override
    public void finishActivity() {
        // Leaving the screen any way other than through payment cancels the ready order on the
        // server, when one was made.
        if (!isGoPay && !TextUtils.isEmpty(orderId)) {
            // The request is sent without a loading dialog, and the screen closes at once without
            // waiting for its result.
            presenter.cancelOrder(SharedPreferencesHelp.getInstance().getJessionid(), orderId, String.valueOf(1));
        }
        finish();
    }

    @Override
    public void dialogDisMiss() {
        // Hides the loading shown before each presenter request.
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initBaseView so that EventBus stops delivering events to
        // this destroyed screen.
        EventBus.getDefault().unregister(this);
        //移除栈
        removeActivity(TAG);
    }
}
