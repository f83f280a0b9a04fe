package com.landalia.daolashop.business.main;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.main.model.ShopFindDataBean;

public interface IShopFindContract {

    interface IShopFindPresenter{
        /**
         * Results for the given showPlace and page arrive through IShopFindView.getShopFind.
         */
        void getShopFind(String showPlace, int page);
    }

    interface IShopFindView extends IBasePresenterView {
        void getShopFind(ShopFindDataBean shopFindDataBean);
    }
}
