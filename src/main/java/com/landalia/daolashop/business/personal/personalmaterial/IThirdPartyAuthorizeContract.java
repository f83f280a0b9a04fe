package com.landalia.daolashop.business.personal.personalmaterial;

import com.landalia.daolashop.base.IBasePresenterView;

public interface IThirdPartyAuthorizeContract {
    interface IThirdPartyAuthorizeView extends IBasePresenterView{
        void boundAccountSuccess(String thirdType);
    }
    interface IThirdPartyAuthorizePresenter {
        /**
         * One boolean, isWechat, chooses the platform. The view gets back only a thirdType string.
         */
        void authorization(boolean isWechat);
    }
}
