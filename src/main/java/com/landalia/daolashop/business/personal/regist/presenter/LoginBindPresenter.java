/*
 * Sends the request that binds a first-time third-party login and passes the reply to the view.
 * LoginBind copies its six arguments into a LoginBindMsgBean and posts it to LOGIN_BIND through
 * the NetRequest singleton. An inline callback hands the response's data to getLoginBind when a
 * body exists. Its onFinish dismisses the view's dialog once the request ends.
 */
package com.landalia.daolashop.business.personal.regist.presenter;

import com.landalia.daolashop.business.personal.regist.IRegisterContract;
import com.landalia.daolashop.business.personal.regist.model.LoginBindDataBean;
import com.landalia.daolashop.business.personal.regist.model.LoginBindMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

public class LoginBindPresenter implements IRegisterContract.ILoginBindPresenter {
    /**
     * The view is held for as long as a request is pending, because the callback calls it when the
     * reply arrives.
     */
    private IRegisterContract.ILoginBindView view;

    public LoginBindPresenter(IRegisterContract.ILoginBindView view) {
        this.view = view;
    }

    @Override
    public void LoginBind(String loginType, String unionId, String memMobile, String memPwd, String memAvatarurl, String memNickName) {

        LoginBindMsgBean msgBean = new LoginBindMsgBean();
        msgBean.setLoginType(loginType);
        msgBean.setUnionId(unionId);
        msgBean.setMemMobile(memMobile);
        msgBean.setMemPwd(memPwd);
        msgBean.setMemAvatarurl(memAvatarurl);
        msgBean.setMemNickName(memNickName);

        NetRequest.getInstance().postNet(HttpUrl.LOGIN_BIND, msgBean, "", false, new JsonCallback<DlResponse<LoginBindDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<LoginBindDataBean>> response) {
                // With a null body getLoginBind is skipped and the view only sees the dialog
                // close. A non-null body's data is passed on even if it is itself null.
                if (null != response.body()) {
                    view.getLoginBind(response.body().data);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }
}
