package com.landalia.daolashop.business.box.address;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.box.address.model.BoxHomeDataBean;
import com.landalia.daolashop.business.main.model.BoxProduct;

import java.util.List;

/**
 * Contract of the box home: the presenter loads the home for a position and adds to the box
 * cart; the view receives the home data.
 */
public interface IBoxHomeContract {
    interface IBoxHomeView extends IBasePresenterView {
        void getBoxHomeData(BoxHomeDataBean dataBean);
    }

    interface IBoxHomePresenter {
        /**
         * lat and lng may be null, which lets the server pick the default store.
         */
        void setBoxHomeData(String lat, String lng);

        void addBoxCart(String from, List<BoxProduct> products);
    }
}
