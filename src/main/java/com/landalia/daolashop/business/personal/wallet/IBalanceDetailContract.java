/*
 * Connects the balance-history screen to its presenter: page and type arrive as strings, and the
 * view gets either a BalanceDetailDataBean or a no-argument failure call.
 */
package com.landalia.daolashop.business.personal.wallet;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.wallet.model.BalanceDetailDataBean;

public interface IBalanceDetailContract {

    /**
     * Loads balance details for the given page and mcdType.
     */
    interface IBalanceDetailPresenter{

        void setBalanceDetail(String page, String mcdType);
    }

    interface IBalanceDetailView extends IBasePresenterView{

        void getBalanceDetail(BalanceDetailDataBean dataBean);

        void getBalanceDetailFail();
    }
}
