/*
 * Deletes a bank card by its id string; the view has a callback only for success.
 */
package com.landalia.daolashop.business.personal.wallet;

import com.landalia.daolashop.base.IBasePresenterView;

public interface IBankCardDeleteContract {

    interface IBankCardDeletePresenter{
        void deleteCard(String id);
    }

    interface IBankCardDeleteView extends IBasePresenterView{
        void deleteSuccess();
    }
}
