/*
 * Collects a phone number and password, validates them, encrypts the password and passes both to
 * PhoneNumLoginPresenter while a loading dialog is shown. The last entered account is saved on
 * each attempt and prefilled on the next visit. The presenter calls getLoginData once the session
 * id is stored and finishActivity once the profile is loaded; finishActivity closes the other
 * login screens through FinishEventBean and opens MainActivity. Forgot-password opens
 * VerifyMobileActivity in "forgetPass" mode.
 */
package com.landalia.daolashop.business.personal.login.view;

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
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.personal.login.IPhoneNumLoginContract;
import com.landalia.daolashop.business.personal.login.model.LoginDataBean;
import com.landalia.daolashop.business.personal.login.presenter.PhoneNumLoginPresenter;
import com.landalia.daolashop.business.personal.regist.view.VerifyMobileActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.DesUtil;
import com.landalia.daolashop.util.RegularExpressionUtil;
import com.landalia.daolashop.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneNumLoginActivity extends BaseActivity implements View.OnClickListener, IPhoneNumLoginContract.IPhoneNumLoginView {

    private IPhoneNumLoginContract.IPhoneNumLoginPresenter presenter;

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    //帐号(手机号)
    @BindView(R.id.et_inputpass)
    EditText etInputpass;
    //输入密码
    @BindView(R.id.et_inputpass_again)
    EditText etInputpassAgain;
    //忘记密码
    @BindView(R.id.tvForgetPassWord)
    TextView tvForgetPassWord;
    //描述
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    //确定按钮
    @BindView(R.id.tv_setpass_done)
    TextView tvSetpassDone;

    private String TAG = this.getClass().getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_set;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new PhoneNumLoginPresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        EventBus.getDefault().register(this);
        addActivity(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("手机号登录");
        titleBar.setLeftVisibility(true);
        // Routes the title bar's left action to onClick, which finishes the screen on tv_barleft.
        titleBar.setLeftAction(this);

        tvDescription.setText("欢迎登录到啦");
        etInputpass.setHint("请输入手机号码");
        // Prefills the account that the previous initLoginData call saved.
        if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getAccount())) {
            etInputpass.setText(SharedPreferencesHelp.getInstance().getAccount());
        }
        etInputpassAgain.setHint(getString(R.string.p_input_pass));
        tvForgetPassWord.setVisibility(View.VISIBLE);
        tvForgetPassWord.setOnClickListener(this);
        tvSetpassDone.setText("登录");
        tvSetpassDone.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEventBean finishEventBean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        removeActivity(TAG);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.tvForgetPassWord: //忘记密码
                intent = new Intent(this, VerifyMobileActivity.class);
                bundle = new Bundle();
                bundle.putString("loginType", "forgetPass");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_setpass_done: //确定按钮:去登录
                initLoginData();
                break;
            case R.id.tv_barleft: //导航栏返回
                finish();
                break;
        }
    }

    /**
     * 初始化登录数据，并且验证
     */
    private void initLoginData() {
        // The account is saved before validation, so even an empty or malformed entry is what the
        // next visit prefills.
        String account = etInputpass.getText().toString();
        //存储帐号
        SharedPreferencesHelp.getInstance().setAccount(account);
        String password = etInputpassAgain.getText().toString();

        // The checks run in order and stop at the first failure: empty account, phone format via
        // RegularExpressionUtil, empty password, then length.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.getInstance().showMessage(getString(R.string.register_et_mobile_hint));
        } else if (!RegularExpressionUtil.VerificationPhone(account)) {
            ToastUtil.getInstance().showMessage(getString(R.string.register_getsecuritycode_phone_error));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.getInstance().showMessage(getString(R.string.register_et_password_hint));
        } else if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            // At least six characters are needed: "12345" gets the too-short message, while
            // "123456" goes on to encryption.
            if (password.length() >= 6) { //密码不少于六位
                String encrypt_password = null;
                try {
                    // An exception from encryption is only printed.
                    encrypt_password = new DesUtil("DES_KEY_PLACEHOLDER").encrypt(password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog shown here is closed by the presenter's onFinish through
                // dialogDisMiss.
                showLoading("加载中...");
                presenter.login(account, encrypt_password);
            } else {
                ToastUtil.getInstance().showMessage(getString(R.string.login_password_short));
            }
        }
    }

    @Override
    public void getLoginData(LoginDataBean dataBean) {
        // Posts the login data for any EventBus subscriber before closing this screen.
        EventBus.getDefault().post(dataBean);
        finish();
    }

    @Override
    public void finishActivity() {
        // FinishEventBean closes LoginActivity and also this screen through its own subscriber;
        // MainActivity is then started.
        EventBus.getDefault().post(new FinishEventBean());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }
}
