/*
 * Declares the list screen contract for box products: the view receives a parsed BoxListDataBean
 * page or a failure signal, and the presenter loads a sorted, filtered, paged list and adds
 * products to the box cart.
 */
package com.landalia.daolashop.business.box.sort;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.box.sort.model.BoxListDataBean;
import com.landalia.daolashop.business.main.model.BoxProduct;

import java.util.List;

public interface IBoxListContract {
    interface IBoxListView extends IBasePresenterView {
        void getBoxList(BoxListDataBean dataBean);
        void getBoxListFail();
    }

    interface IBoxListPresenter {
        /**
         * All ids and paging values are strings, for example page "1".
         */
        void setBoxList(String sortKey,String sort,String page,String goodType,String pageType,String spId);
        void addBoxCart(String from, List<BoxProduct> products);
    }
}
