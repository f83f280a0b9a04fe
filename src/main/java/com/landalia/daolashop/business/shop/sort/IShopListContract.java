/*
 * Contract between a shop product list view and its presenter: setShopList requests a page using
 * the given sortKey, sort, page, goodType and cadId strings, and the result returns through
 * getShopList or getShopListFail; addShopCart passes a product id and count for the cart.
 */
package com.landalia.daolashop.business.shop.sort;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.shop.sort.model.ShopListDataBean;

public interface IShopListContract {

    interface IShopListView extends IBasePresenterView {

        void getShopList(ShopListDataBean shopListData);

        void getShopListFail();

    }

    interface IShopListPresenter {

        void setShopList(String sortKey, String sort, String page, String goodType, String cadId);

        void addShopCart(String cadId, String proId, String proCount);

    }

}
