/*
 * Splits paged box-find loading into a presenter that takes a page number and a view that receives
 * the ShopFindDataBean result.
 */
package com.landalia.daolashop.business.main;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.main.model.ShopFindDataBean;

public interface IBoxFindContract {

    interface IBoxFindPresenter{
        void getBoxFind(int page);
    }

    interface IBoxFindView extends IBasePresenterView {
        void getBoxFind(ShopFindDataBean shopFindDataBean);
    }
}
