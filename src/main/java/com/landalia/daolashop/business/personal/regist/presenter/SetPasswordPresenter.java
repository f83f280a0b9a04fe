/*
 * Runs the final step of registration or password reset. Each method copies its arguments into a
 * request bean and posts it through the NetRequest singleton. setPassword reports through
 * setPasscallback to setPasswordFinish. register and thirdPartyRegister both use registerCallback,
 * so the view gets getRegister for either request and cannot tell from the callback which one
 * answered. Both callbacks are fields created with the presenter and reused for every call, and
 * each dismisses the view's dialog in onFinish.
 */
package com.landalia.daolashop.business.personal.regist.presenter;

import com.landalia.daolashop.business.personal.regist.IRegisterContract;
import com.landalia.daolashop.business.personal.regist.model.RegisterDataBean;
import com.landalia.daolashop.business.personal.regist.model.RegisterMsgBean;
import com.landalia.daolashop.business.personal.regist.model.SetPasswordBean;
import com.landalia.daolashop.business.personal.regist.model.SetPasswordMsgBean;
import com.landalia.daolashop.business.personal.regist.model.ThirdRegisterMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

public class SetPasswordPresenter implements IRegisterContract.ISetPasswordPresenter {
    private IRegisterContract.ISetPasswordView view;

    public SetPasswordPresenter(IRegisterContract.ISetPasswordView view) {
        this.view = view;
    }

    @Override
    public void setPassword(String phoneNo, String password) {
        SetPasswordMsgBean msgBean = new SetPasswordMsgBean();
        msgBean.setMemMobile(phoneNo);
        msgBean.setNewPwd(password);
        // The reset posts to FORGET_USER_PWD, yet its result returns through the same view used
        // for registration.
        NetRequest.getInstance().postNet(HttpUrl.FORGET_USER_PWD, msgBean, null, false, setPasscallback);
    }

    @Override
    public void register(String phoneNo, String password) {
        RegisterMsgBean msgBean = new RegisterMsgBean();
        msgBean.setMemMobile(phoneNo);
        msgBean.setMemPwd(password);
        NetRequest.getInstance().postNet(HttpUrl.REGISTER, msgBean, null, false, registerCallback);
    }

    @Override
    public void thirdPartyRegister(String loginType, String unionId, String memMobile, String memPwd, String memNickName, String memAvatarurl) {
        ThirdRegisterMsgBean msgBean = new ThirdRegisterMsgBean();
        msgBean.setLoginType(loginType);
        msgBean.setUnionId(unionId);
        msgBean.setMemMobile(memMobile);
        msgBean.setMemPwd(memPwd);
        msgBean.setMemNickName(memNickName);
        msgBean.setMemAvatarurl(memAvatarurl);

        // Its reply goes to registerCallback, the same callback register uses, so the view handles
        // both results in getRegister.
        NetRequest.getInstance().postNet(HttpUrl.THIRD_PARTY_REGISTER, msgBean, null, false, registerCallback);
    }

    /**
     * The callback reads the view field only when a response arrives, so the view set in the
     * constructor must still be usable then.
     */
    JsonCallback<DlResponse<SetPasswordBean>> setPasscallback = new JsonCallback<DlResponse<SetPasswordBean>>() {
        @Override
        public void onSuccess(Response<DlResponse<SetPasswordBean>> response) {
            // Only a non-null body reaches setPasswordFinish. Its data is passed even if it is
            // null.
            if (null != response.body()) {
                view.setPasswordFinish(response.body().data);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            view.dialogDisMiss();
        }
    };
    /**
     * Shared by register and thirdPartyRegister. Overlapping requests deliver their results one
     * after another to the same getRegister.
     */
    JsonCallback<DlResponse<RegisterDataBean>> registerCallback = new JsonCallback<DlResponse<RegisterDataBean>>() {
        @Override
        public void onSuccess(Response<DlResponse<RegisterDataBean>> response) {
            // With a null body getRegister is not called, and the view only sees the dialog
            // dismissed in onFinish.
            if (null != response.body()) {
                view.getRegister(response.body().data);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            view.dialogDisMiss();
        }
    };
}
