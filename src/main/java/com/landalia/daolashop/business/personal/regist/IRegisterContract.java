/*
 * Pairs a presenter interface with a view interface for three flows: checking a mobile number and
 * its security code, setting a password or registering, and binding a third-party login.
 * Presenters in this document turn user input into a request and report each result through the
 * matching view method. Every view extends IBasePresenterView, whose dialogDisMiss the presenters
 * call when a request finishes.
 */
package com.landalia.daolashop.business.personal.regist;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.regist.model.CheckRegisterBean;
import com.landalia.daolashop.business.personal.regist.model.GetVerifyCodeBean;
import com.landalia.daolashop.business.personal.regist.model.LoginBindDataBean;
import com.landalia.daolashop.business.personal.regist.model.RegisterDataBean;
import com.landalia.daolashop.business.personal.regist.model.SetPasswordBean;
import com.landalia.daolashop.common.bean.CommonDataBean;

public interface IRegisterContract {
    interface IVerifyMobilePresenter {

        void checkMobileIsRegister(String phoneNo, String loginType);

        void requestVerifyCode(String phoneNo);

        void verifyMobile(String memMobile, String securityCode);
    }

    interface IVerifyMobileView extends IBasePresenterView {

        void getMobileIsRegister(CheckRegisterBean checkRegisterBean);

        void getVerifyCode(GetVerifyCodeBean getVerifyCodeBean);

        void getVerifyMobile(CommonDataBean commonDataBean);

        /**
         * VerifyMbilePresenter calls this with the error response's message when the registration
         * check fails.
         */
        void showToast(String message);
    }

    interface ISetPasswordPresenter {

        void setPassword(String phoneNo, String password);

        void register(String phoneNo, String password);

        /**
         * Nickname comes before avatar URL here, the reverse of LoginBind below, so callers must
         * match each signature's order.
         */
        void thirdPartyRegister(String loginType, String unionId, String memMobile, String memPwd, String memNickName, String memAvatarurl);
    }

    interface ISetPasswordView extends IBasePresenterView {
        void setPasswordFinish(SetPasswordBean setPasswordBean);

        void getRegister(RegisterDataBean registerDataBean);
    }

    interface ILoginBindPresenter {
        /**
         * Unlike thirdPartyRegister, the avatar URL comes before the nickname.
         */
        void LoginBind(String loginType, String unionId, String memMobile, String memPwd, String memAvatarurl, String memNickName);
    }

    interface ILoginBindView extends IBasePresenterView {
        void getLoginBind(LoginBindDataBean loginBindDataBean);
    }
}
