/*
 * Covers password-confirmed payments and withdrawals: order and box-order payments take order id,
 * pay type, password and integral deduction as strings, and withdrawal takes a bank number and
 * password.
 */
package com.landalia.daolashop.business.personal.wallet;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.wallet.model.PassWordPayDataBean;

public interface IPassWordPayContrct {
    interface IPassWordPayPresenter{
        void payOrder(String orderId, String payType, String payPsw,
                      String integralDeduction);
        void boxPayOrder(String orderId, String payType, String payPsw,
                         String integralDeduction);
        void withDraw(String bankNo,String psw);
    }

    interface IPassWordPayView extends IBasePresenterView{
        /**
         * Receives a contract id string after an order payment.
         */
        void getPayOrder(String contractId);
        void withDrawSuccess(PassWordPayDataBean dataBean);

        void withDrawFailed(String failMsg);
    }
}
