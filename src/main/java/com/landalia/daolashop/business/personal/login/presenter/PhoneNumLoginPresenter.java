/*
 * Submits a phone number and an already encrypted password to the login endpoint and, on a success
 * code, decrypts and stores the session id, starts a profile lookup and hands the login data to
 * the view. The callback's onFinish closes the view's loading dialog after every request, success
 * or not. The profile result later decides whether the view is told to finish or is shown a
 * failure message.
 */
package com.landalia.daolashop.business.personal.login.presenter;

import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.eventbean.MainJumpToEventBean;
import com.landalia.daolashop.business.personal.login.IPhoneNumLoginContract;
import com.landalia.daolashop.business.personal.login.model.LoginDataBean;
import com.landalia.daolashop.business.personal.login.model.PhoneNumLoginMsgBean;
import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;
import com.landalia.daolashop.business.personal.userinfo.presenter.GetUserInfoPresenter;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.landalia.daolashop.util.DesUtil;
import com.landalia.daolashop.util.ToastUtil;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class PhoneNumLoginPresenter implements IPhoneNumLoginContract.IPhoneNumLoginPresenter, GetUserInfoPresenter.IGetUserInfoData {

    private IPhoneNumLoginContract.IPhoneNumLoginView view;

    public PhoneNumLoginPresenter(IPhoneNumLoginContract.IPhoneNumLoginView view) {
        this.view = view;
    }

    @Override
    public void login(String phone, String pass) {
        PhoneNumLoginMsgBean phoneNumLoginMsgBean = new PhoneNumLoginMsgBean();
        phoneNumLoginMsgBean.setMobile(phone);
        phoneNumLoginMsgBean.setPassword(pass);
        // The password is sent as given; PhoneNumLoginActivity encrypts it before calling login.
        NetRequest.getInstance().postNet(HttpUrl.LOGIN, phoneNumLoginMsgBean, "", false, callback);
    }

    JsonCallback<DlResponse<LoginDataBean>> callback = new JsonCallback<DlResponse<LoginDataBean>>() {
        @Override
        public void onSuccess(Response<DlResponse<LoginDataBean>> response) {
            String jsessionid = null;
            // A null body or any other response code is ignored here; only onFinish runs, which
            // closes the dialog without a message.
            if (response.body() != null && Config.SucceedResponseNum.equals(response.body().LaDao)) {
                try {
                    jsessionid = DesUtil.getInstance().decrypt(response.body().data.getJsessionid());
                    SharedPreferencesHelp.getInstance().setJsessionid(jsessionid);
                    // The profile lookup starts before getLoginData, so the view may already be
                    // finishing when getUserInfoData answers.
                    getUserInfoDataBean(jsessionid);
                    view.getLoginData(response.body().data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            view.dialogDisMiss();
        }
    };

    /**
     * 根据jsessionid获取用户信息
     */
    private void getUserInfoDataBean(String jsessionid) {
        GetUserInfoPresenter getUserInfoPresenter = new GetUserInfoPresenter(this);
        getUserInfoPresenter.getUserInfo(jsessionid);
    }

    @Override
    public void getUserInfoData(UserInfoBataBean userInfoBataBean) {
        // Unlike LoginPresenter, no FinishEventBean is posted here; the view's finishActivity
        // posts it itself.
        if (userInfoBataBean != null) {
            ToastUtil.getInstance().showMessage(MyApplication.getInstance().getResources().getString(R.string.login_login_succeed));
            //finish()掉相关的一个或多个Activity
            EventBus.getDefault().post(new MainJumpToEventBean(-1));
            view.finishActivity();
        } else { //获取用户信息错误
            ToastUtil.getInstance().showMessage(MyApplication.getInstance().getResources().getString(R.string.login_login_fail));
            view.dialogDisMiss();
        }
    }

    @Override
    public void dialogDisMiss() {
        view.dialogDisMiss();
    }
}
