package com.landalia.daolashop.business.box.sort;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.box.sort.model.BoxListDataBean;
import com.landalia.daolashop.business.main.model.BoxProduct;

import java.util.List;

/**
 * View and presenter contract for the box product list screen.
 */
public interface IBoxListContract {
    interface IBoxListView extends IBasePresenterView {
        void getBoxList(BoxListDataBean dataBean);
    }

    interface IBoxListPresenter {
        /**
         * All ids and paging values are strings, for example pageIndex "1".
         */
        void setBoxList(String spId,String userId,String cateId,String subCateId,String pageIndex,String pageSize);
        void addBoxCart(String spId, List<BoxProduct> products);
    }
}
