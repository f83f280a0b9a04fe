/*
 * Pairs the search screen's view, which receives the hot product list, with the presenter call
 * that fetches that list and takes no arguments.
 */
package com.landalia.daolashop.business.shop.search;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.shop.search.model.ShopHotProductsDataBean;

import java.util.List;

/**
 * 搜索
 */
public interface IShopSearchRecordContract {

    interface IShopSearchRecordView extends IBasePresenterView {
        void getShopHotsProducts(List<ShopHotProductsDataBean> list);
    }

    interface IShopSearchRecordPresenter {
        void shopHotsProducts();
    }

}
