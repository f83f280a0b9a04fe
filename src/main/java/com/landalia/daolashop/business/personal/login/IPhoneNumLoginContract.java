/*
 * Pairs the phone-number login view, which receives a LoginDataBean, with a presenter that logs in
 * from a phone number and password.
 */
package com.landalia.daolashop.business.personal.login;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.login.model.LoginDataBean;

/**
 * 登录契约类
 */

public interface IPhoneNumLoginContract {
    interface IPhoneNumLoginView extends IBasePresenterView {

        void getLoginData(LoginDataBean loginDataBean);

    }

    interface IPhoneNumLoginPresenter {

        void login(String phone, String psw);

    }
}
