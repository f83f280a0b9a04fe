package com.landalia.daolashop.business.personal.wallet;

import com.landalia.daolashop.base.IBasePresenterView;

public interface IWithdrawContract {

    interface IWithdrawPresenter{
        void getBankcardData(String memberId);
        /**
         * The amount is passed as an unparsed string.
         */
        void sendWithdraw(String money, String bankCardNum, String psw);
    }

    interface IWithdrawView extends IBasePresenterView{
        void getWithdraw();
    }
}
