/*
 * Contract for a payment password. The presenter can check a password by type or set a new one,
 * and the view receives the check result as a CheckPasswordDataBean and the set result as a
 * string.
 */
package com.landalia.daolashop.business.personal.personalmaterial;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.personalmaterial.model.CheckPasswordDataBean;

public interface ISetPaywordContract {
    interface ISetPaywordView extends IBasePresenterView{
        void checkPayword(CheckPasswordDataBean checkPasswordDataBean);
        void setPayword(String laDao);
    }
    interface ISetPaywordPresenter {
        void checkPayword(String jessionid, String type, String password);
        void setPayword(String jessionid, String password);
    }
}
