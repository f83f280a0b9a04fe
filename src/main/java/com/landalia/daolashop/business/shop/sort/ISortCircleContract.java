/*
 * Contract for a sort screen: the presenter's setSortData loads the data, and the view receives it
 * as a list of ShopSortDataBean through getSortData.
 */
package com.landalia.daolashop.business.shop.sort;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.shop.sort.model.ShopSortDataBean;

import java.util.List;

public interface ISortCircleContract {


    interface ISortCircleView extends IBasePresenterView {

        void getSortData(List<ShopSortDataBean> sortData);

    }

    interface ISortCirclePresenter {

        void setSortData();

    }

}
