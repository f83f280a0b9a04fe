/*
 * Shows the amount to pay and lets the user choose balance, Alipay or WeChat, then starts the
 * matching payment request. initView reads the amount, order and pay kind from the intent extras
 * and preselects a method. For purchases it also fetches user info, so getUserInfoData can disable
 * the balance option when the balance is below the amount. Pressing pay either asks PayPresenter
 * for personal data, which leads to the password entry or password setup screen, or asks it for a
 * recharge or order certificate that the callbacks hand to WeChatPayPresenter. The WeChat result
 * arrives as an EventBus event, so the activity registers in initBaseView and unregisters in
 * onDestroy.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.base.BaseShowStatueActivity;
import com.landalia.daolashop.business.eventbean.FinishEventBean;
import com.landalia.daolashop.business.eventbean.WeChatPayCallbackEventBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalInfoDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.view.SetPaywordActivity;
import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;
import com.landalia.daolashop.business.personal.userinfo.presenter.GetUserInfoPresenter;
import com.landalia.daolashop.business.personal.wallet.IPayContrct;
import com.landalia.daolashop.business.personal.wallet.model.CertDataBean;
import com.landalia.daolashop.business.personal.wallet.presenter.PayPresenter;
import com.landalia.daolashop.business.personal.wallet.presenter.WeChatPayPresenter;
import com.landalia.daolashop.business.shop.order.view.OrderListActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.ToastUtil;
import com.landalia.daolashop.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付界面
 */

public class PayActivity extends BaseActivity implements IPayContrct.IPayView, GetUserInfoPresenter.IGetUserInfoData {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_balance_money)
    TextView tvBalanceMoney;
    @BindView(R.id.tv_balance_no)
    TextView tvBalanceNo;
    @BindView(R.id.cb_balance_pay)
    CheckBox cbBalancePay;
    @BindView(R.id.ll_pay_balance)
    LinearLayout llPayBalance;
    @BindView(R.id.cb_wechat_pay)
    CheckBox cbWechatPay;
    @BindView(R.id.ll_pay_wechat)
    LinearLayout llPayWechat;
    @BindView(R.id.cb_alipay_pay)
    CheckBox cbAlipayPay;
    @BindView(R.id.ll_pay_alipay)
    LinearLayout llPayAlipay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_pay_describe)
    TextView tvPayDescribe;

    private String pay_type; //account:充值，buygooods：买货
    /**
     * orderId and orderType are only read from the extras and forwarded. orderType "0" selects
     * payOrder and "1" selects boxPayOrder.
     */
    private String orderId;
    private String payMoney;
    private String orderType;
    /**
     * Indexed by payment type: 0 is balance, 1 is Alipay and 2 is WeChat. The index of the checked
     * box is what paymentType holds.
     */
    private CheckBox[] checkBoxes;
    /**
     * Holds "0", "1" or "2" once initShowSelect has run. It stays null otherwise, which keeps the
     * pay button from sending anything.
     */
    private String paymentType;
    private PayPresenter presenter;
    /**
     * Becomes true only after a successful WeChat callback outside a purchase, so the next user
     * info result also closes the screen.
     */
    private boolean isPay;
    /**
     * The simple class name, "PayActivity", which is passed to removeActivity on destroy.
     */
    private String TAG = this.getClass().getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initPresenter() {
        // The presenter is created once; later calls keep the existing one.
        if (presenter == null) {
            presenter = new PayPresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        // Registration must happen before any WeChat callback or finish event can arrive; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        initView();

    }

    private void initView() {
        titleBar.setTitle("即将支付");
        titleBar.setLeftVisibility(true); //设置左边可见
        titleBar.setLeftAction(this);
        llPayAlipay.setOnClickListener(this);
        llPayWechat.setOnClickListener(this);
        llPayBalance.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        tvBalanceNo.setOnClickListener(this);
        // The array must be filled before the first initShowSelect call below, because that call
        // indexes into it.
        checkBoxes = new CheckBox[]{cbBalancePay, cbAlipayPay, cbWechatPay};
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                payMoney = bundle.getString("pay_money");
                tvPayMoney.setText("￥" + payMoney);
                // An amount of exactly "0" hides WeChat and preselects balance. A value such as
                // "0.00" does not match, so WeChat stays visible.
                if ("0".equals(payMoney)) {
                    llPayWechat.setVisibility(View.GONE);
                    initShowSelect(0);
                }
                // Missing extras leave pay_type null. Neither branch below then runs, and no
                // method is preselected unless the amount was "0".
                pay_type = bundle.getString("pay_type");
                orderId = bundle.getString("orderId");
                orderType = bundle.getString("orderType");
            }

        }

        // An account recharge cannot be paid from the balance itself, so that row is hidden and
        // WeChat (index 2) is preselected.
        if (!TextUtils.isEmpty(pay_type) && "account".equals(pay_type)) { //账户充值
            llPayBalance.setVisibility(View.GONE);
            initShowSelect(2);
        } else if (!TextUtils.isEmpty(pay_type) && "buygooods".equals(pay_type)) {   //买货
            llPayBalance.setVisibility(View.VISIBLE);
            initShowSelect(0);
            // The user info request returns in getUserInfoData, which may switch the choice to
            // WeChat if the balance is too low.
            String jessionid = SharedPreferencesHelp.getInstance().getJessionid();       //获取用户信息
            new GetUserInfoPresenter(this).getUserInfo(jessionid);
        }


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_pay_balance:
                initShowSelect(0);
                break;
            case R.id.tv_balance_no:
                startActivity(new Intent(this, AccountRechargeActivity.class));
                break;
            case R.id.ll_pay_wechat:
                initShowSelect(2);
                break;
            case R.id.ll_pay_alipay:
                initShowSelect(1);
                break;
            case R.id.tv_pay:
                Log.e("aa", "-----paymentType-------" + paymentType);
                String jsessionid = SharedPreferencesHelp.getInstance().getJessionid();
                // Nothing is sent unless a session id, a payment type and an amount are all
                // present.
                if (!TextUtils.isEmpty(jsessionid) && !TextUtils.isEmpty(paymentType) && !TextUtils.isEmpty(payMoney)) {
                    // Type "0" (balance) goes through getPersonalData, which decides between
                    // entering and setting a pay password. Types "1" and "2" go to the server
                    // directly.
                    if (!"1".equals(paymentType) && !"2".equals(paymentType)) { //余额支付，先查询是否设置了支付密码
                        presenter.getPersonalData(jsessionid);
                    } else if ("1".equals(paymentType) || "2".equals(paymentType)) {
                        if ("account".equals(pay_type)) { //账户充值
                            // Only the recharge path shows a loading indicator; dialogDisMiss
                            // hides it.
                            showLoading("");
                            presenter.accountRecharge(jsessionid, paymentType, payMoney);
                        } else if ("partner".equals(pay_type)) { //合作界面的充值
                        } else if ("buygooods".equals(pay_type)) { //买货

                            // Any orderType other than "0" or "1" sends no request.
                            if ("0".equals(orderType)) {
                                presenter.payOrder(jsessionid, orderId, paymentType, payMoney);
                            } else if ("1".equals(orderType)) {
                                presenter.boxPayOrder(jsessionid, orderId, paymentType, payMoney);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_barleft:
                // This is the same exit as the back key in onKeyDown: for purchases the order list
                // opens before this screen closes.
                if ("buygooods".equals(pay_type)) {
                    //跳转到订单列表
                    startActivity(new Intent(this, OrderListActivity.class));
                }
                finishActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling super. For purchases the order list opens first,
        // then the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //返回键
            if ("buygooods".equals(pay_type)) {
                startActivity(new Intent(this, OrderListActivity.class));
            }
            finishActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 已设置支付密码则进入输入支付密码的界面，否则进入设置支付密码的界面
     */
    @Override
    public void getPersonalData(PersonalInfoDataBean personalInfoData) {
        // A null result does nothing, so the user stays on this screen.
        if (personalInfoData != null) {
            if ("1".equals(personalInfoData.getPayPassword())) { //已经设置了支付密码
                Intent intent = new Intent(this, PassWordPayActivity.class);        //跳转到输入支付密码的界面
                // The amount, order id and order type read in initView are passed on unchanged to
                // the password entry screen.
                intent.putExtra("payType", "payOrder");    //payOrder:订单支付
                intent.putExtra("amount", payMoney);    //支付金额
                intent.putExtra("orderId", orderId);    //订单id
                intent.putExtra("orderType", orderType);
                startActivity(intent);
            } else { //未设置支付密码
                Intent setPayIntent = new Intent(this, SetPaywordActivity.class);     //跳转到设置支付密码的界面
                startActivity(setPayIntent);
            }
        }
    }

    @Override
    public void getAccountRecharge(CertDataBean certDataBean) {  //微信支付
        // The certificate from the recharge request serves as the WeChat order id, together with
        // the displayed amount. A null bean starts no payment.
        if (certDataBean != null) {
            String cert = certDataBean.getCert();
            ac.setOrder_id(cert);
            ac.setPay_money(payMoney);
            WeChatPayPresenter.weChatPay(this, getString(R.string.wechat_pay_account), cert, payMoney, 0, ac);
        }

    }

    @Override
    public void getPayOrder(CertDataBean certDataBean) {   //微信支付
        // Works like getAccountRecharge, except that the payment is titled with a fixed string
        // instead of the string resource.
        if (certDataBean != null) {
            String cert = certDataBean.getCert();
            ac.setOrder_id(cert);
            ac.setPay_money(payMoney);
            WeChatPayPresenter.weChatPay(this, "订单支付", cert, payMoney, 0, ac);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so WXPayEntryActivity is started again each time while
        // isWeChatPayPending() returns true.
        if (ac.isWeChatPayPending())
            startActivity(new Intent(this, WXPayEntryActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayCallback(WeChatPayCallbackEventBean eventbean) { //微信支付回调监听
        String tag = eventbean.getTag();
        // Any tag, even an empty one, is a failure and is shown as the message text. Only a null
        // tag (posted after the paid answer) means success.
        if (tag != null) { //支付失败
            ToastUtil.getInstance().showMessage(tag);
        } else { //支付成功
            // A successful purchase opens the status screen with the order details and closes this
            // one. A successful recharge instead reloads user info and sets isPay, so
            // getUserInfoData closes the screen.
            if ("buygooods".equals(pay_type)) { //正常买货逻辑
                Intent intent = new Intent(this, BaseShowStatueActivity.class);
                intent.putExtra("title", "支付成功");
                intent.putExtra("statue", "succeed");
                intent.putExtra("info", "支付成功");
                intent.putExtra("tvBack", "complete");       //button的名称complete：完成
                intent.putExtra("amount", payMoney);    //支付金额
                intent.putExtra("tag", "payOrder");
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderType", orderType);
                startActivity(intent);
                finishActivity();
            } else {
                isPay = true;
                String jessionid = SharedPreferencesHelp.getInstance().getJessionid();       //获取用户信息
                new GetUserInfoPresenter(this).getUserInfo(jessionid);
            }
        }

    }

    //    收到结束事件时关闭界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEventBean finishEventBean) {
        // Any FinishEventBean posted on the bus closes this screen, whichever screen posts it.
        finishActivity();
    }

    @Override
    public void getUserInfoData(UserInfoBataBean userInfoBataBean) {
        if (userInfoBataBean != null) {
            // Both strings must parse as numbers, since Double.valueOf throws
            // NumberFormatException otherwise. Example: a balance of "12.5" and an amount of "20"
            // give 12.5 < 20, so the balance checkbox hides, the recharge hint shows, the row
            // stops reacting and WeChat is chosen.
            if (!TextUtils.isEmpty(userInfoBataBean.getWalletBalance()) && !TextUtils.isEmpty(payMoney)) {
                if (Double.valueOf(userInfoBataBean.getWalletBalance()) < Double.valueOf(payMoney)) {
                    tvBalanceNo.setVisibility(View.VISIBLE);
                    cbBalancePay.setVisibility(View.GONE);
                    // With the row no longer clickable, tapping it no longer reaches onClick, so
                    // balance cannot be reselected.
                    llPayBalance.setClickable(false);
                    initShowSelect(2);
                } else {
                    tvBalanceNo.setVisibility(View.GONE);
                    cbBalancePay.setVisibility(View.VISIBLE);
                    llPayBalance.setClickable(true);
                }
            }
            // The balance text is updated even when either value is empty. After that, a pending
            // WeChat success closes the screen.
            tvBalanceMoney.setText("余额：" + userInfoBataBean.getWalletBalance());
            if (isPay) {
                ToastUtil.getInstance().showMessage(getString(R.string.wechat_pay_succeed));
                finish();
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initBaseView, so the bus stops delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        removeActivity(TAG);
    }

    @Override
    public void finishActivity() {
        // Used by both exit paths and by the finish event; it only calls finish.
        finish();
    }


    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

    /**
     * Checks checkBoxes[i], stores i as the payment type string and unchecks the other boxes.
     * Example: i = 1 checks the Alipay box, sets paymentType to "1" and unchecks balance and
     * WeChat. i must be 0, 1 or 2.
     */
    private void initShowSelect(int i) {
        checkBoxes[i].setChecked(true);
        paymentType = i + "";
        for (int j = 0; j < checkBoxes.length; j++) {
            if (j != i) {
                checkBoxes[j].setChecked(false);
            }
        }
    }
}
