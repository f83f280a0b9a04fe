/*
 * Covers account recharge and order payment, plus loading a member's personal data; recharge and
 * payment results both arrive as CertDataBean, each through its own view callback.
 */
package com.landalia.daolashop.business.personal.wallet;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalInfoDataBean;
import com.landalia.daolashop.business.personal.wallet.model.CertDataBean;

public interface IPayContrct {

    interface IPayPresenter{
        /**
         * money, payType and psw are all strings; the result comes back via getAccountRecharge.
         */
        void accountRecharge(String money, String payType, String psw);
        void payOrder(String orderId, String payType, String payPsw,
                      String integralDeduction);
        void boxPayOrder(String orderId, String payType, String payPsw,
                         String integralDeduction);
        /**
         * The result arrives through getPersonalData as a PersonalInfoDataBean.
         */
        void getPersonalData(String memberId);
    }

    interface IPayView extends IBasePresenterView{
        void getAccountRecharge(CertDataBean dataBean);
        void getPayOrder(CertDataBean dataBean);
        void getPersonalData(PersonalInfoDataBean dataBean);
    }
}
