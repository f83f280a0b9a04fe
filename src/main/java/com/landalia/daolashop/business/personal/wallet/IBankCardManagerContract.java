/*
 * Lets the card-management screen request its card list and bind a new card from name, card
 * number, id number and bank name; only the list result has a view callback.
 */
package com.landalia.daolashop.business.personal.wallet;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.wallet.model.BankCardManagerDataBean;

public interface IBankCardManagerContract {

    interface IBankCardManagerPresenter{
        void setBankCardList();
        /**
         * Binds a bank card.
         */
        void bandBandCard(String realName,String bankNum,String idNum,String bankName);
    }
    interface IBankCardManagerView extends IBasePresenterView{
        void  getBankCardList(BankCardManagerDataBean dataBean);
    }
}
