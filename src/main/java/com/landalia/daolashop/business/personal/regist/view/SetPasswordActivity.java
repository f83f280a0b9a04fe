/*
 * Collects a new password twice, validates it and encrypts it. It then sends it through one of
 * three SetPasswordPresenter calls chosen by loginType. Results return through setPasswordFinish
 * or getRegister. Where they log the user in, the decrypted session id is stored and user info is
 * loaded through GetUserInfoPresenter. getUserInfoData then posts FinishEventBean and closes the
 * screen. The isChangePassword flag is set only after a successful password change and makes
 * getUserInfoData skip the login toasts and the MainJumpToEventBean.
 */
package com.landalia.daolashop.business.personal.regist.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.FinishEventBean;
import com.landalia.daolashop.business.eventbean.MainJumpToEventBean;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.personal.regist.IRegisterContract;
import com.landalia.daolashop.business.personal.regist.model.RegisterDataBean;
import com.landalia.daolashop.business.personal.regist.model.SetPasswordBean;
import com.landalia.daolashop.business.personal.regist.presenter.SetPasswordPresenter;
import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;
import com.landalia.daolashop.business.personal.userinfo.presenter.GetUserInfoPresenter;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.DesUtil;
import com.landalia.daolashop.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordActivity extends BaseActivity
        implements View.OnClickListener, IRegisterContract.ISetPasswordView,
        GetUserInfoPresenter.IGetUserInfoData {


    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.et_inputpass)
    EditText etInputpass;
    @BindView(R.id.et_inputpass_again)
    EditText etInputpassAgain;
    @BindView(R.id.tv_setpass_done)
    TextView tvSetpassDone;

    private String TAG = getClass().getSimpleName();
    private SetPasswordPresenter presenter;
    private String memPwd;
    private String memMobile;
    /**
     * The default "0" applies only when the intent has no extras. When a bundle exists,
     * bundle.getString replaces it, which gives null if the key is absent. Both "0" and null lead
     * to the plain register branch.
     */
    private String loginType="0";
    private Bundle bundle;
    private String memNickName;
    private String memAvatarurl;
    private String unionId;
    private boolean isChangePassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_set;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new SetPasswordPresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        if (getIntent()!=null) {
            memMobile = getIntent().getStringExtra("memMobile");
            // The extras bundle is forwarded whole by VerifyMobileActivity, so it carries
            // loginType and the third-party fields alongside memMobile.
            bundle = getIntent().getExtras();
            if (bundle!=null) {
                loginType = bundle.getString("loginType");
                unionId = bundle.getString("unionId");
                memNickName = bundle.getString("memNickName");
                memAvatarurl = bundle.getString("memAvatarurl");
            }
        }
        titleBar.setTitle(getString(R.string.p_title_setpassword));
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        tvSetpassDone.setOnClickListener(this);
        // Only the first field gets password text input here. The confirmation field keeps
        // whatever input type the layout gives it.
        etInputpass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setpass_done:
                initSetPasswordData();
                break;
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    private void initSetPasswordData() {
        String inputPass = etInputpass.getText().toString().trim();
        String inputPassAgain = etInputpassAgain.getText().toString().trim();
        // The checks run in order: first field empty, second field empty, mismatch, then length.
        // Only the first failing check shows its toast. Example: "abc12" typed twice passes the
        // first three checks, but its length of 5 triggers the length-error toast.
        if (!TextUtils.isEmpty(inputPass)) {
            if (!TextUtils.isEmpty(inputPassAgain)) {
                if (inputPassAgain.equals(inputPass)) {
                    // The length limit is inclusive, from 6 to 18 characters. Because the two
                    // entries already match, checking the second one covers both.
                    if (inputPassAgain.length() >= 6 && inputPassAgain.length() <= 18) {
                        try {
                            memPwd = new DesUtil("YOUR_KEY").encrypt(inputPass);
                            memPwd = new DesUtil("YOUR_KEY").encrypt(inputPassAgain);
                            // loginType "WECHAT" or "QQ" calls thirdPartyRegister with the
                            // third-party fields. "setPass" or "forgetPass" calls setPassword with
                            // only the mobile and password. Any other value, including "0" or
                            // null, calls register.
                            if ("WECHAT".equals(loginType) || "QQ".equals(loginType)) {
                                showLoading("");
                                presenter.thirdPartyRegister(loginType,unionId,memMobile,memPwd,memNickName,memAvatarurl);
                            }else if("setPass".equals(loginType)||"forgetPass".equals(loginType)){
                                showLoading("");
                                presenter.setPassword(memMobile,memPwd);
                            }else{
                                showLoading("");
                                presenter.register(memMobile, memPwd);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        ToastUtil.getInstance().showMessage(getString(R.string.amend_password_password_length_error));
                    }
                }else{
                    ToastUtil.getInstance().showMessage(getString(R.string.amend_password_two_password_error));
                }
            }else{
                ToastUtil.getInstance().showMessage(getString(R.string.p_input_pass_again));
            }
        }else{
            ToastUtil.getInstance().showMessage(getString(R.string.amend_password_null_error));
        }
    }

    @Override
    public void setPasswordFinish(SetPasswordBean dataBean) {
        // A null result, or one without a session id, is ignored, with no toast and no state
        // change.
        if (dataBean!=null&&!TextUtils.isEmpty(dataBean.getJsessionid())) {
            // The flag is set before any user-info request, so getUserInfoData can tell a password
            // change apart from a registration.
            this.isChangePassword = true;
            ToastUtil.getInstance().showMessage("修改成功");
            // With "setPass", the user is logged in with the returned session. With "forgetPass",
            // the session is not used: earlier screens are closed and LoginActivity opens so the
            // user signs in with the new password. Any other loginType gets only the toast.
            if("setPass".equals(loginType)){
                try {
                    String jseessionId = DesUtil.getInstance().decrypt(dataBean.getJsessionid());
                    SharedPreferencesHelp.getInstance().setJsessionid(jseessionId);
                    getUserInfoDataBean(jseessionId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if("forgetPass".equals(loginType)){
                // This closes subscribers such as VerifyMobileActivity before LoginActivity
                // starts, and finishActivity then closes this screen.
                EventBus.getDefault().post(new FinishEventBean());
                startActivity(new Intent(this,LoginActivity.class));
                finishActivity();
            }
        }
    }
    /**
     * The user-info answer comes back to getUserInfoData through the new presenter's
     * IGetUserInfoData callback.
     */
    private void getUserInfoDataBean(String jseessionId) {
        showLoading("");
        GetUserInfoPresenter userInfoPresenter = new GetUserInfoPresenter(this);
        userInfoPresenter.getUserInfo(jseessionId);
    }

    @Override
    public void getRegister(RegisterDataBean dataBean) {
        // A registration without a session id shows nothing and leaves the screen open.
        if (dataBean!=null && !TextUtils.isEmpty(dataBean.getJsessionid())) {
            ToastUtil.getInstance().showMessage(getString(R.string.register_secceed));
            try {
                // The session id is returned encrypted. The decrypted value is stored and then
                // used to fetch user info, which completes the login.
                String jseessionId = DesUtil.getInstance().decrypt(dataBean.getJsessionid());
                SharedPreferencesHelp.getInstance().setJsessionid(jseessionId);
                getUserInfoDataBean(jseessionId);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void getUserInfoData(UserInfoBataBean infoBataBean) {
        if (infoBataBean!=null) {
            // Only the registration path shows the login toast and posts MainJumpToEventBean(-1).
            // A password change just closes the earlier screens and this one.
            if (!isChangePassword) {
                ToastUtil.getInstance().showMessage(MyApplication.getInstance().getResources().getString(R.string.login_login_succeed));
                EventBus.getDefault().post(new MainJumpToEventBean(-1));
            }
            EventBus.getDefault().post(new FinishEventBean());

            finish();
        }else{
            // For a password change, a null user-info result stays silent and the screen remains
            // open.
            if (!isChangePassword) {
                ToastUtil.getInstance().showMessage(MyApplication.getInstance().getResources().getString(R.string.login_login_fail));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
