/*
 * Contract for checking a password. The presenter takes the request strings, and the view receives
 * the result as a CheckPasswordDataBean through getCheckPassword.
 */
package com.landalia.daolashop.business.personal.personalmaterial;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.personalmaterial.model.CheckPasswordDataBean;

/**
 * checkPassword takes jessionId, then type, then password, all as strings.
 */
public interface ICheckPasswordContract {
    interface ICheckPasswordView extends IBasePresenterView{
        void getCheckPassword(CheckPasswordDataBean checkPasswordDataBean);
    }
    interface ICheckPasswordPresenter {
        void checkPassword(String jessionId, String type, String password);
    }
}
