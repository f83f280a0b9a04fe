/*
 * Serves as the phone-number step for registration, password reset and WECHAT/QQ account linking.
 * It checks the typed number, asks the server whether it is registered, requests a verification
 * code and verifies it, then opens SetPasswordActivity or LoginBindActivity. The flags isRegister,
 * isBind, isCheckRegister and isGetVerifyCode persist across the asynchronous presenter callbacks
 * and decide which request comes next. The screen listens on EventBus from initBaseView until
 * onDestroy, so a FinishEventBean posted by a later screen closes it.
 */
package com.landalia.daolashop.business.personal.regist.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.FinishEventBean;
import com.landalia.daolashop.business.personal.regist.IRegisterContract;
import com.landalia.daolashop.business.personal.regist.model.CheckRegisterBean;
import com.landalia.daolashop.business.personal.regist.model.GetVerifyCodeBean;
import com.landalia.daolashop.business.personal.regist.presenter.VerifyMbilePresenter;
import com.landalia.daolashop.common.bean.CommonDataBean;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.RegularExpressionUtil;
import com.landalia.daolashop.util.TimeCountUtil;
import com.landalia.daolashop.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyMobileActivity extends BaseActivity implements
        View.OnClickListener, IRegisterContract.IVerifyMobileView {

    @BindView(R.id.tb_verify_mobile)
    CustomTitleBar titleBar;
    @BindView(R.id.et_input_mobile)
    EditText etInputMobile;
    @BindView(R.id.et_input_verify_code)
    EditText etInputVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.tv_verify_code_next)
    TextView tvVerifyCodeNext;
    private VerifyMbilePresenter presenter;

    private String TAG = getClass().getSimpleName();
    private String memMobile;
    private boolean isRegister;
    /**
     * The default "0" holds only when the intent has no extras. bundle.getString replaces it with
     * null if a bundle lacks the key.
     */
    private String loginType = "0";
    private String unionId;
    private String memAvatarurl;
    private String memNickName;
    private boolean isBind;
    private Bundle bundle;
    /**
     * This is set when the next button is pressed in a WECHAT/QQ flow before any code was
     * requested. The registration-check reply then goes straight to verifyMobile, and later
     * get-code taps skip the check.
     */
    private boolean isCheckRegister;
    /**
     * This becomes true as soon as any code request returns, whether or not the server reported
     * success.
     */
    private boolean isGetVerifyCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_verify;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new VerifyMbilePresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        // Registration comes first, paired with unregister in onDestroy, so FinishEventBean posts
        // from later screens can reach onFinishEvent.
        EventBus.getDefault().register(this);
        addActivity(this);
        titleBar.setTitle(R.string.p_verify_mobile_register);
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        if (getIntent()!=null) {
            bundle = getIntent().getExtras();
            if (bundle!=null) {
                loginType = bundle.getString("loginType");
                unionId = bundle.getString("unionId");
                memAvatarurl = bundle.getString("memAvatarurl");
                memNickName = bundle.getString("memNickName");
            }
        }

        tvGetVerifyCode.setOnClickListener(this);
        tvVerifyCodeNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This runs on every click, including back. The checks below use the trimmed text, while
        // memMobile keeps the raw text that the presenter requests receive.
        memMobile = etInputMobile.getText().toString();
        switch (v.getId()) {
            case R.id.tv_get_verify_code:
                if (!TextUtils.isEmpty(etInputMobile.getText().toString().trim())) {
                    if (RegularExpressionUtil.VerificationPhone(etInputMobile.getText().toString().trim())) {
                        // After a check has already run from the next button, a get-code tap
                        // requests the code directly. Otherwise the registration check runs first
                        // and its reply decides whether a code is requested.
                        if (isCheckRegister) {
                            requestVerifyCode();
                        }else {
                            showLoading("");
                            presenter.checkMobileIsRegister(memMobile,loginType);
                        }
                    }else{
                        showToast("手机号输入有误，请检查");
                    }
                }else{
                    showToast("请输入手机号");
                }
                break;
            case R.id.tv_verify_code_next:
                if (!TextUtils.isEmpty(etInputMobile.getText().toString().trim())) {
                    if (RegularExpressionUtil.VerificationPhone(etInputMobile.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(etInputVerifyCode.getText().toString().trim())) {
                            // The code must be exactly 6 characters after trimming. Other lengths
                            // show the "enter a correct code" toast.
                            if (etInputVerifyCode.getText().toString().trim().length() == 6) {
                                // For WECHAT/QQ with no code requested yet, registration is
                                // checked first. With isCheckRegister set, that reply calls
                                // verifyMobile itself. No loading dialog is shown on this path.
                                if(!isGetVerifyCode && ("WECHAT".equals(loginType) || "QQ".equals(loginType))){
                                    isCheckRegister = true;
                                    presenter.checkMobileIsRegister(memMobile, loginType);
                                }else{
                                    showLoading("");
                                    presenter.verifyMobile(memMobile, etInputVerifyCode.getText().toString().trim());
                                }
                            }else{
                                showToast("请输入正确的验证码");
                            }
                        }else{
                            showToast("请输入验证码");
                        }
                    }else{
                        showToast("手机号输入有误，请检查");
                    }
                }else{
                    showToast("请输入手机号");
                }
                break;
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    @Override
    public void getMobileIsRegister(CheckRegisterBean dataBean) {
        // A laDao equal to Config.Dala_Error_Code_200000 is treated as a registered number.
        // "forgetPass" then requests a code, "register" warns the number is taken, and every other
        // loginType looks at the bind state.
        if (Config.Dala_Error_Code_200000.equals(dataBean.getLaDao())) {
            isRegister = true;
            if ("forgetPass".equals(loginType)) {
                requestVerifyCode();
            } else if ("register".equals(loginType)){
                ToastUtil.getInstance().showMessage("该手机号已注册");
            } else {
                // getIsBind "1" marks the number as already bound. Both third-party types stop
                // there with a toast. Other loginTypes reaching this branch get no message.
                if ("1".equals(dataBean.getData().getIsBind())) {
                    isBind = true;
                    if ("WECHAT".equals(loginType)) {
                        showToast("该手机号已绑定过其他微信号，无法进行二次绑定");
                    } else if ("QQ".equals(loginType)) {
                        showToast("该手机号已绑定过其他QQ号，无法进行二次绑定");
                    }
                } else {

                    isBind = false;
                    // In the next-button flow the code is already typed, so the reply verifies it
                    // at once. Otherwise a code is requested.
                    if (isCheckRegister&&!isGetVerifyCode) {
                        presenter.verifyMobile(memMobile, etInputVerifyCode.getText().toString().trim());
                    }else{
                        requestVerifyCode();
                    }
                }
            }
        } else {
            // For an unregistered number, a password reset cannot continue and shows the server's
            // info text. Every other type proceeds the same way as the not-bound case above.
            isRegister = false;
            if ("forgetPass".equals(loginType)) {
                showToast(dataBean.getInfo());
            } else {
                if (isCheckRegister && !isGetVerifyCode) {
                    presenter.verifyMobile(memMobile, etInputVerifyCode.getText().toString().trim());
                } else {
                    requestVerifyCode();
                }
            }
        }
    }

    /**
     * The number is checked again because this is also reached from getMobileIsRegister. An empty
     * number and an invalid one show the same error toast.
     */
    private void requestVerifyCode() {
        if (!TextUtils.isEmpty(memMobile)) {
            if (RegularExpressionUtil.VerificationPhone(memMobile)) {
                showLoading("");
                presenter.requestVerifyCode(memMobile);
            }else {
                showToast(getString(R.string.register_getsecuritycode_phone_error));
            }
        }else {
            showToast(getString(R.string.register_getsecuritycode_phone_error));
        }
    }

    @Override
    public void getVerifyCode(GetVerifyCodeBean dataBean) {
        // The flag is set before the success test, so even a failed code request makes the next
        // button verify directly.
        this.isGetVerifyCode = true;
        if (dataBean!=null && Config.SucceedResponseNum.equals(dataBean.getLaDao())) {
            // The countdown starts only when laDao matches Config.SucceedResponseNum. It spans
            // 60,000 ms with a 1,000 ms interval and is tied to the get-code button.
            TimeCountUtil countUtil = new TimeCountUtil(60*1000L
                    ,1000L,tvGetVerifyCode);
            countUtil.start();
        }
    }

    @Override
    public void getVerifyMobile(CommonDataBean dataBean) {
        if (dataBean!=null) {
            if (Config.SucceedResponseNum.equals(dataBean.getLaDao())) {
                // A registered number in a WECHAT/QQ flow goes to SetPasswordActivity if isBind is
                // true, else to LoginBindActivity. Every other successful verification goes to
                // SetPasswordActivity.
                if (isRegister) {
                    if ("WECHAT".equals(loginType) || "QQ".equals(loginType)) {
                        if (isBind) {
                            Intent intent = new Intent(this, SetPasswordActivity.class);
                            intent.putExtra("memMobile", memMobile);
                            if (bundle!=null) {
                                // The original extras are forwarded so SetPasswordActivity reads
                                // the same loginType. For example, a "forgetPass" bundle makes it
                                // call setPassword.
                                intent.putExtras(bundle);
                            }
                            startActivity(intent);
                        }else{
                            // The extras are passed one by one because LoginBindActivity reads
                            // each with getStringExtra.
                            Intent intent = new Intent(this, LoginBindActivity.class);
                            intent.putExtra("loginType",loginType);
                            intent.putExtra("unionId",unionId);
                            intent.putExtra("memMobile",memMobile);
                            intent.putExtra("memAvatarurl",memAvatarurl);
                            intent.putExtra("memNickName",memNickName);
                            startActivity(intent);
                        }
                    }else {
                        Intent intent = new Intent(this, SetPasswordActivity.class);
                        intent.putExtra("memMobile", memMobile);
                        if (bundle!=null) {
                            intent.putExtras(bundle);
                        }
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(this, SetPasswordActivity.class);
                    intent.putExtra("memMobile", memMobile);
                    if (bundle!=null) {
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                }
            }else{
                showToast(dataBean.getInfo());
            }

        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.getInstance().showMessage(msg);
    }

    /**
     * This runs on the main thread when SetPasswordActivity or LoginBindActivity posts
     * FinishEventBean at the end of its flow, closing this screen behind it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEventBean bean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        removeActivity(TAG);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

}
