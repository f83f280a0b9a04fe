/*
 * Pairs a view that receives the box search's hot-product list with a presenter whose single call
 * starts fetching that list.
 */
package com.landalia.daolashop.business.box.search;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.shop.search.model.ShopHotProductsDataBean;

import java.util.List;

public interface IBoxSearchRecordContract {
    interface IBoxSearchRecordView extends IBasePresenterView{
        void getBoxHotsProducts(List<ShopHotProductsDataBean> list);
    }
    interface IBoxSearchRecordPresenter{
        void boxHotsProducts();
    }
}
