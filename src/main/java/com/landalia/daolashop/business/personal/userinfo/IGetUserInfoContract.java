/*
 * Pairs a presenter that requests user info by session id with a view that receives the resulting
 * bean.
 */
package com.landalia.daolashop.business.personal.userinfo;

import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;

public interface IGetUserInfoContract {

    interface IGetUserInfoPresenter{
        void sendUserInfoMsg(String jsessionid);
    }

    interface IGetUserInfoView{

        void getUserInfoData(UserInfoBataBean dataBean);
    }
}
