/*
 * Pairs the login view, which shows messages and hands off third-party registration, with a
 * presenter whose authorization takes a flag for WeChat.
 */
package com.landalia.daolashop.business.personal.login;

import com.landalia.daolashop.base.IBasePresenterView;

/**
 * 登录契约类
 */

public interface ILoginContract {
    interface ILoginView extends IBasePresenterView {

        void showMsg(String msg);

        void thirdPartyRegist(String loginType, String unionId, String memAvatarurl, String memNickName);
    }

    interface ILoginPresenter {

        void authorization(boolean isWechat);

    }
}
