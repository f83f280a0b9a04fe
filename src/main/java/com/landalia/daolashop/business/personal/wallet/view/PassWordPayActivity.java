/*
 * Collects a six-digit pay password on an on-screen number pad, checks it with the server, then
 * either withdraws money or pays an order. Intent extras set the mode, the amount, the bank id,
 * the order id and the order type. Each key tap goes from onClick to parseActionType, which keeps
 * the digits in mList and redraws the six dots through updateUi. The sixth digit triggers
 * encryption and SetPaywordPresenter.checkPayword. On success checkPayword calls
 * PassWordPayPresenter, whose callbacks open BaseShowStatueActivity with the result. EventBus
 * events can clear the entry or close the screen.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.base.BaseShowStatueActivity;
import com.landalia.daolashop.business.eventbean.BaseStringBusEventBean;
import com.landalia.daolashop.business.eventbean.FinishEventBean;
import com.landalia.daolashop.business.personal.personalmaterial.ISetPaywordContract;
import com.landalia.daolashop.business.personal.personalmaterial.model.CheckPasswordDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.presenter.SetPaywordPresenter;
import com.landalia.daolashop.business.personal.personalmaterial.view.SetPaywordActivity;
import com.landalia.daolashop.business.personal.wallet.IPassWordPayContrct;
import com.landalia.daolashop.business.personal.wallet.model.PassWordPayDataBean;
import com.landalia.daolashop.business.personal.wallet.presenter.PassWordPayPresenter;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.DesUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入支付密码(提现 和 支付 接口不一致  都需要支付密码验证)
 */

public class PassWordPayActivity extends BaseActivity implements ISetPaywordContract.ISetPaywordView ,IPassWordPayContrct.IPassWordPayView {

    /**
     * Passed to removeActivity in onDestroy, undoing addActivity(this) in initBaseView.
     */
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.iv_set_pay_password_point)
    ImageView ivSetPayPasswordPoint;
    @BindView(R.id.ll_set_pay_password_one)
    LinearLayout llSetPayPasswordOne;
    @BindView(R.id.ll_set_pay_password_two)
    LinearLayout llSetPayPasswordTwo;
    @BindView(R.id.ll_set_pay_password_three)
    LinearLayout llSetPayPasswordThree;
    @BindView(R.id.ll_set_pay_password_four)
    LinearLayout llSetPayPasswordFour;
    @BindView(R.id.ll_set_pay_password_five)
    LinearLayout llSetPayPasswordFive;
    @BindView(R.id.ll_set_pay_password_sex)
    LinearLayout llSetPayPasswordSex;
    @BindView(R.id.ll_set_pay_password_seven)
    LinearLayout llSetPayPasswordSeven;
    @BindView(R.id.ll_set_pay_password_eight)
    LinearLayout llSetPayPasswordEight;
    @BindView(R.id.ll_set_pay_password_nine)
    LinearLayout llSetPayPasswordNine;
    @BindView(R.id.ll_set_pay_password_zero)
    LinearLayout llSetPayPasswordZero;
    @BindView(R.id.re_set_pay_password_del)
    RelativeLayout reSetPayPasswordDel;
    @BindView(R.id.keyboard)
    LinearLayout keyboard;
    @BindView(R.id.iv_set_pay_password_box1)
    ImageView ivSetPayPasswordBox1;
    @BindView(R.id.iv_set_pay_password_box2)
    ImageView ivSetPayPasswordBox2;
    @BindView(R.id.iv_set_pay_password_box3)
    ImageView ivSetPayPasswordBox3;
    @BindView(R.id.iv_set_pay_password_box4)
    ImageView ivSetPayPasswordBox4;
    @BindView(R.id.iv_set_pay_password_box5)
    ImageView ivSetPayPasswordBox5;
    @BindView(R.id.iv_set_pay_password_box6)
    ImageView ivSetPayPasswordBox6;
    @BindView(R.id.tvPayTitle)
    TextView tvPayTitle;
    @BindView(R.id.tvDrawMoney)
    TextView tvDrawMoney;


    /**
     * Digits entered so far, one string per key press, never more than six; its size decides how
     * many dots updateUi shows.
     */
    private ArrayList<String> mList;
    private SetPaywordPresenter presenter;//验证
    /**
     * Holds the joined six digits, then their encrypted form, which is what checkPayword receives.
     */
    private String first_password;
    /**
     * Set true in initData; parseActionType sends a full entry for checking only while this is
     * true.
     */
    private boolean is_frist;
    /**
     * Any other value, or a missing extra, leaves the title unset, and checkPayword then starts no
     * request after a successful check.
     */
    private String payType;//withdraw为提现   payOrder为订单支付
    /**
     * These empty defaults are replaced in initData by getStringExtra, which yields null when an
     * extra is absent.
     */
    private String amount="";
    private String bankId="";
    private String orderId="";
    /**
     * "0" sends the payment through payOrder and "1" through boxPayOrder; see checkPayword.
     */
    private String orderType="";
    private String payPassword;
    private IPassWordPayContrct.IPassWordPayPresenter payPresenter;//提现、订单支付

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_pay;
    }

    @Override
    public void initPresenter() {
        // Each presenter is created once and kept if initPresenter runs again.
        if (presenter== null){
            presenter =  new SetPaywordPresenter(this);
        }
        if (payPresenter== null){
            payPresenter =  new PassWordPayPresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        initData();
    }

    private void initData() {
        // Paired with the unregister in onDestroy; registering the same subscriber twice makes
        // EventBus throw.
        EventBus.getDefault().register(this);
        titleBar.setTitle("输入支付密码");
        titleBar.setLeftAction(this);
        if (getIntent()!=null){
            payType=getIntent().getStringExtra("payType");
            if (!TextUtils.isEmpty(payType)){
                if ("withdraw".equals(payType)){
                    tvPayTitle.setText("提现");
                }else if ("payOrder".equals(payType)){
                    tvPayTitle.setText("订单支付");
                }
            }
            amount=getIntent().getStringExtra("amount");
            bankId=getIntent().getStringExtra("bankId");
            // For example, an amount of "100" is shown as "100元".
            if (!TextUtils.isEmpty(amount)){
                tvDrawMoney.setText(amount+"元");
            }
            orderId=getIntent().getStringExtra("orderId");
            orderType=getIntent().getStringExtra("orderType");
        }
        // The list is created only when missing, so entered digits survive a repeat call.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        is_frist=true;
        // Every key uses this activity as its listener; onClick maps the tapped view to a
        // KeyboardEnum value.
        llSetPayPasswordOne.setOnClickListener(this);
        llSetPayPasswordTwo.setOnClickListener(this);
        llSetPayPasswordThree.setOnClickListener(this);
        llSetPayPasswordFour.setOnClickListener(this);
        llSetPayPasswordFive.setOnClickListener(this);
        llSetPayPasswordSex.setOnClickListener(this);
        llSetPayPasswordSeven.setOnClickListener(this);
        llSetPayPasswordEight.setOnClickListener(this);
        llSetPayPasswordNine.setOnClickListener(this);
        llSetPayPasswordZero.setOnClickListener(this);
        reSetPayPasswordDel.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        removeActivity(TAG);
    }

    @Override
    public void finishActivity() {
        // View callback through which a presenter can close this screen.
        finish();
    }

    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

    @Override
    public void setPayword(String response) {
    }

    //验证支付密码
    @Override
    public void checkPayword(CheckPasswordDataBean checkPasswordDataBean) {
        // Only the configured success code continues; payType then picks the request. Loading is
        // shown first and is cleared through dialogDisMiss.
        if (Config.SucceedResponseNum.equals(checkPasswordDataBean.getLaDao())){
            if ("withdraw".equals(payType)){
                showLoading("");
                // The withdrawal uses only the bank id and amount; its result arrives in
                // withDrawSuccess or withDrawFailed.
                payPresenter.withDraw(bankId,amount);
            }else if ("payOrder".equals(payType)){
                String sessionId=SharedPreferencesHelp.getInstance().getJessionid();
                showLoading("");
                // The fourth argument is the amount from the intent, and the result comes back in
                // getPayOrder; order types other than "0" and "1" start no request.
                if ("0".equals(orderType)){
                    payPresenter.payOrder(sessionId,orderId,"0",amount);
                }else if ("1".equals(orderType)){
                    payPresenter.boxPayOrder(sessionId,orderId,"0",amount);
                }
            }
        }else {
            // The entered digits stay in mList; they are cleared when a "back" string event
            // reaches onEvent.
            Intent intent=new Intent(this,BaseShowStatueActivity.class);
            intent.putExtra("statue","failed");
            intent.putExtra("title","");
            intent.putExtra("tvBack", "backRetry");
            intent.putExtra("info",checkPasswordDataBean.getInfo());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // The switch handles only the title bar's back action; digit and delete taps fall through
        // to the chain below.
        switch (v.getId()){
            case R.id.tv_barleft:
                finish();
                break;
        }

        // Views are compared by reference against the bound fields, not by id.
        if (v == llSetPayPasswordZero) {
            parseActionType(SetPaywordActivity.KeyboardEnum.zero);
        }else if (v == llSetPayPasswordOne) {
            parseActionType(SetPaywordActivity.KeyboardEnum.one);
        }else if (v == llSetPayPasswordTwo) {
            parseActionType(SetPaywordActivity.KeyboardEnum.two);
        }else if (v == llSetPayPasswordThree) {
            parseActionType(SetPaywordActivity.KeyboardEnum.three);
        }else if (v == llSetPayPasswordFour) {
            parseActionType(SetPaywordActivity.KeyboardEnum.four);
        }else if (v == llSetPayPasswordFive) {
            parseActionType(SetPaywordActivity.KeyboardEnum.five);
        }else if (v == llSetPayPasswordSex) {
            parseActionType(SetPaywordActivity.KeyboardEnum.sex);
        }else if (v == llSetPayPasswordSeven) {
            parseActionType(SetPaywordActivity.KeyboardEnum.seven);
        }else if (v == llSetPayPasswordEight) {
            parseActionType(SetPaywordActivity.KeyboardEnum.eight);
        }else if (v == llSetPayPasswordNine) {
            parseActionType(SetPaywordActivity.KeyboardEnum.nine);
        }else  if(v==reSetPayPasswordDel){
            // 回退删除
            parseActionType(SetPaywordActivity.KeyboardEnum.del);
        }


    }

    private void parseActionType(SetPaywordActivity.KeyboardEnum actionEnum) {
        // The string is only filled when the sixth digit is added.
        String payword="";
        if (actionEnum.getType() == SetPaywordActivity.KeyboardEnum.ActionEnum.add) {
            // Taps after the sixth digit are ignored until a digit is deleted.
            if (mList.size() <6) {
                mList.add(actionEnum.getValue());
                updateUi();
                // If the keys give the values "1" through "6", payword becomes "123456", which is
                // then encrypted and sent.
                if (mList.size() ==6) {
                    for (int i = 0; i < mList.size(); i++) {
                        payword += mList.get(i);
                    }
                    if (is_frist){
                        first_password=payword;
                        //第一次输入的支付密码
                        String sessionId= SharedPreferencesHelp.getInstance().getJessionid();
                        // If encryption throws, the trace is printed and nothing is sent; the six
                        // digits stay, so only deleting lets the user change the entry.
                        try {
                            first_password=new DesUtil("DES_KEY_PLACEHOLDER").encrypt(first_password);
                            showLoading("");
                            // The answer comes back in checkPayword.
                            presenter.checkPayword(sessionId, "1",first_password);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        } else if (actionEnum.getType() == SetPaywordActivity.KeyboardEnum.ActionEnum.delete) {
            // 删除
            if (mList.size() > 0) {
                // Removes only the most recent digit, and only when the list is not empty.
                mList.remove(mList.size() - 1);
                updateUi();
            }
        }else if (actionEnum.getType()== SetPaywordActivity.KeyboardEnum.ActionEnum.longClick){
            //长按清空
            mList.clear();
            // Clearing also hides every dot, because updateUi is called right after.
            updateUi();
        }
    }
    private void updateUi() {
        // All six dots are hidden first, then the first n are shown for n digits; for example,
        // three digits show boxes 1 to 3, and zero leaves all hidden.
        ivSetPayPasswordBox1.setVisibility(View.INVISIBLE);
        ivSetPayPasswordBox2.setVisibility(View.INVISIBLE);
        ivSetPayPasswordBox3.setVisibility(View.INVISIBLE);
        ivSetPayPasswordBox4.setVisibility(View.INVISIBLE);
        ivSetPayPasswordBox5.setVisibility(View.INVISIBLE);
        ivSetPayPasswordBox6.setVisibility(View.INVISIBLE);
        if (mList.size() == 0) {
        } else if (mList.size() == 1) {
            ivSetPayPasswordBox1.setVisibility(View.VISIBLE);
        } else if (mList.size() == 2) {
            ivSetPayPasswordBox1.setVisibility(View.VISIBLE);
            ivSetPayPasswordBox2.setVisibility(View.VISIBLE);
        } else if (mList.size() == 3) {
            ivSetPayPasswordBox1.setVisibility(View.VISIBLE);
            ivSetPayPasswordBox2.setVisibility(View.VISIBLE);
            ivSetPayPasswordBox3.setVisibility(View.VISIBLE);
        } else if (mList.size() == 4) {
            ivSetPayPasswordBox1.setVisibility(View.VISIBLE);
            ivSetPayPasswordBox2.setVisibility(View.VISIBLE);
            ivSetPayPasswordBox3.setVisibility(View.VISIBLE);
            ivSetPayPasswordBox4.setVisibility(View.VISIBLE);
        } else if (mList.size() == 5) {
            ivSetPayPasswordBox1.setVisibility(View.VISIBLE);
            ivSetPayPasswordBox2.setVisibility(View.VISIBLE);
            ivSetPayPasswordBox3.setVisibility(View.VISIBLE);
            ivSetPayPasswordBox4.setVisibility(View.VISIBLE);
            ivSetPayPasswordBox5.setVisibility(View.VISIBLE);
        } else if (mList.size() == 6) {
            ivSetPayPasswordBox1.setVisibility(View.VISIBLE);
            ivSetPayPasswordBox2.setVisibility(View.VISIBLE);
            ivSetPayPasswordBox3.setVisibility(View.VISIBLE);
            ivSetPayPasswordBox4.setVisibility(View.VISIBLE);
            ivSetPayPasswordBox5.setVisibility(View.VISIBLE);
            ivSetPayPasswordBox6.setVisibility(View.VISIBLE);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseStringBusEventBean eventBean) {
        // Only the string "back" resets the entry; any other string is ignored.
        if ("back".equals(eventBean.getStr())) {
            if (mList != null && mList.size() != 0) {
                mList.clear();
            }
            updateUi();
        }
    }


    /**
     * 收到结束事件时关闭页面
     * @param finishEventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinshEvent(FinishEventBean finishEventBean) {
            // Any FinishEventBean closes this screen, whatever its content.
            finish();
    }

    //提现成功
    @Override
    public void withDrawSuccess(PassWordPayDataBean passWordPayDataBean) {
        // A null result opens no status screen.
        if (passWordPayDataBean!=null){
            Intent intent=new Intent(this,BaseShowStatueActivity.class);
            intent.putExtra("title","提现成功");
            intent.putExtra("statue","succeed");
            intent.putExtra("info","成功提现");
            intent.putExtra("tvBack", "complete");
            intent.putExtra("amount",amount);
            // The amount and the "withdraw" tag are handed to the status screen, together with the
            // success text.
            intent.putExtra("tag","withdraw");
            startActivity(intent);
        }
    }

    //失败
    @Override
    public void withDrawFailed(String errorMessage) {
        // When errorMessage is empty, the status screen is still opened but without any extras.
        Intent intent=new Intent(this,BaseShowStatueActivity.class);
        if (!TextUtils.isEmpty(errorMessage)){
            intent.putExtra("statue","failed");
            intent.putExtra("amount",amount);
            intent.putExtra("info",errorMessage);
            intent.putExtra("tvBack", "returnWallet");
            intent.putExtra("title","提现");
        }
        startActivity(intent);
    }

    @Override
    public void getPayOrder(String laDao) {
        // Only the success code opens the result screen; any other code leaves this screen as it
        // is.
        if (Config.SucceedResponseNum.equals(laDao)){
            Intent intent=new Intent(this,BaseShowStatueActivity.class);
            intent.putExtra("title","支付成功");
            intent.putExtra("statue","succeed");
            intent.putExtra("info","支付成功");
            intent.putExtra("tvBack", "complete");
            intent.putExtra("amount",amount);
            intent.putExtra("tag","payOrder");
            // The order id and type are forwarded so the status screen can refer to the paid
            // order.
            intent.putExtra("orderId",orderId);
            intent.putExtra("orderType",orderType);
            startActivity(intent);
        }
    }
}
