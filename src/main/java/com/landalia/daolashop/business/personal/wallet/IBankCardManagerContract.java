package com.landalia.daolashop.business.personal.wallet;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.wallet.model.BankCardManagerDataBean;

public interface IBankCardManagerContract {

    interface IBankCardManagerPresenter{
        void setBankCardList();
        /**
         * Binds a bank card. isDefault travels as a string, like every other argument here.
         */
        void bandBandCard(String customerId,String bandName,String isDefault,String bankCardNum);
    }
    interface IBankCardManagerView extends IBasePresenterView{
        /**
         * Receives the current list of bound cards.
         */
        void  getBankCardList(BankCardManagerDataBean dataBean);
    }
}
