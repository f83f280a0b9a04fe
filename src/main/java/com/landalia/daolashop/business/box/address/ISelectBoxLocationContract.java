package com.landalia.daolashop.business.box.address;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.box.address.model.SelectBoxLocationDataBean;

import java.util.List;

/**
 * Contract of the delivery point map: the presenter loads the store delivery areas, one polygon
 * (list of vertices) per store.
 */
public interface ISelectBoxLocationContract {
    interface ISelectBoxLocationView extends IBasePresenterView {
        void searchBoxLocation(List<List<SelectBoxLocationDataBean>> list);
    }

    interface ISelectBoxLocationPresenter {
        void searchBoxLocation();
    }
}
