/*
 * Lets a user link a WECHAT or QQ login to a mobile number that already has an account, by
 * entering that account's password. VerifyMobileActivity opens this screen for that case. The bind
 * tap encrypts the trimmed password with DesUtil and hands it to LoginBindPresenter. The presenter
 * replies through getLoginBind, whose session id is decrypted, stored, and used to load user info.
 * A non-null user-info result posts completion events and closes the screen. The presenter hides
 * the loading dialog through dialogDisMiss and can close the screen through finishActivity.
 */
package com.landalia.daolashop.business.personal.regist.view;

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
import com.landalia.daolashop.business.personal.regist.IRegisterContract;
import com.landalia.daolashop.business.personal.regist.model.LoginBindDataBean;
import com.landalia.daolashop.business.personal.regist.presenter.LoginBindPresenter;
import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;
import com.landalia.daolashop.business.personal.userinfo.presenter.GetUserInfoPresenter;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.DesUtil;
import com.landalia.daolashop.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginBindActivity extends BaseActivity implements
        IRegisterContract.ILoginBindView, GetUserInfoPresenter.IGetUserInfoData{

    @BindView(R.id.tb_verify_mobile)
    CustomTitleBar titleBar;
    @BindView(R.id.et_input_password)
    EditText etInputPassword;
    @BindView(R.id.tv_login_bind)
    TextView tvLoginBind;

    private LoginBindPresenter presenter;
    /**
     * Holds the runtime simple class name, which onDestroy passes to removeActivity to undo the
     * addActivity(this) call in initBaseView.
     */
    private String TAG = getClass().getSimpleName();
    private String loginType;
    private String unionId;
    private String memMobile;
    private String memAvatarurl;
    private String memNickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_bind;
    }

    @Override
    public void initPresenter() {
        // The presenter is created only once, so a repeated initPresenter call keeps the same
        // instance and its callbacks.
        if (presenter == null) {
            presenter = new LoginBindPresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        titleBar.setTitle("绑定");
        titleBar.setLeftVisibility(true);
        // setLeftAction(this) sends the title bar's back tap into onClick, where the tv_barleft
        // case finishes the screen.
        titleBar.setLeftAction(this);
        // If an extra is absent its field stays null, and that null is passed on to
        // presenter.LoginBind unchanged.
        if (getIntent() != null) {
            loginType = getIntent().getStringExtra("loginType");
            unionId = getIntent().getStringExtra("unionId");
            memMobile = getIntent().getStringExtra("memMobile");
            memAvatarurl = getIntent().getStringExtra("memAvatarurl");
            memNickName = getIntent().getStringExtra("memNickName");
        }
        tvLoginBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_bind:
                // Whitespace-only input counts as empty and shows the prompt. Only the trimmed
                // text is encrypted, so leading or trailing spaces never reach the request.
                if (!TextUtils.isEmpty(etInputPassword.getText().toString().trim())) {
                    try {
                        String password = new DesUtil("YOUR_KEY").encrypt(etInputPassword.getText().
                                toString().trim());
                        // The loading dialog is shown only after encryption succeeds. If encrypt
                        // throws, the catch just logs, and no dialog is left open with no request
                        // behind it.
                        showLoading("");
                        presenter.LoginBind(loginType,unionId,memMobile,password,memAvatarurl,memNickName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.getInstance().showMessage("请输入密码");
                }
                break;
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    @Override
    public void getLoginBind(LoginBindDataBean dataBean) {
        // An empty session id ends the flow with no toast, and the screen stays open.
        if (!TextUtils.isEmpty(dataBean.getJsessionid())) {
            try {
                // The session id arrives encrypted and is decrypted with the shared DesUtil
                // instance. The decrypted value is both saved and passed to the user-info request.
                String jsessionid = DesUtil.getInstance().decrypt(dataBean.getJsessionid());
                SharedPreferencesHelp.getInstance().setJsessionid(jsessionid);
                getUserInfoDataBean(jsessionid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A new GetUserInfoPresenter is built per call with this activity as its IGetUserInfoData
     * callback, so the answer lands in getUserInfoData.
     */
    private void getUserInfoDataBean(String jsessionid) {
        showLoading("");
        GetUserInfoPresenter userInfoPresenter = new GetUserInfoPresenter(this);
        userInfoPresenter.getUserInfo(jsessionid);
    }

    @Override
    public void getUserInfoData(UserInfoBataBean infoBataBean) {
        if (infoBataBean!=null) {
            ToastUtil.getInstance().showMessage(MyApplication.getInstance().getResources().getString(R.string.login_login_succeed));
            // FinishEventBean closes subscribers such as VerifyMobileActivity, whose onFinishEvent
            // calls finish. MainJumpToEventBean carries -1 for whichever subscriber handles it.
            EventBus.getDefault().post(new FinishEventBean());
            EventBus.getDefault().post(new MainJumpToEventBean(-1));
            finish();
        }else{
            // A null result leaves this screen open so the user can try the password again.
            ToastUtil.getInstance().showMessage(MyApplication.getInstance().getResources().getString(R.string.login_login_fail));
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
