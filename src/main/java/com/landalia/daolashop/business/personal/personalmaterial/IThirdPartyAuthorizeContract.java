package com.landalia.daolashop.business.personal.personalmaterial;

import com.landalia.daolashop.base.IBasePresenterView;

public interface IThirdPartyAuthorizeContract {
    interface IThirdPartyAuthorizeView extends IBasePresenterView{
        void boundAccountSuccess(String openId);
    }
    interface IThirdPartyAuthorizePresenter {
        /**
         * One boolean, isWeiChat, chooses the platform. The view gets back only an openId string.
         */
        void authorization(boolean isWeiChat);
    }
}
