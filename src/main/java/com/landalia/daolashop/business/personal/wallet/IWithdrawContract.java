/*
 * Withdrawal presenter calls take the session id explicitly; the view's only callback,
 * getWithdraw, carries no data.
 */
package com.landalia.daolashop.business.personal.wallet;

import com.landalia.daolashop.base.IBasePresenterView;

public interface IWithdrawContract {

    interface IWithdrawPresenter{
        void getBankcardData(String jsessionid);
        void sendWithdraw(String jsessionid, String bankId, String amount);
    }

    interface IWithdrawView extends IBasePresenterView{
        void getWithdraw();
    }
}
