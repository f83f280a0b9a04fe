/*
 * Pairs a presenter interface for adding, fetching and removing box cart items with a view
 * interface. The view receives each result through a method of the same name. Add and delete both
 * answer with an AddDeleteCartDataBean, while fetching answers with a list of BoxCartDataBean. The
 * view also extends IBasePresenterView, so its inherited methods must be implemented too.
 */
package com.landalia.daolashop.business.main;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.main.model.BoxProduct;
import com.landalia.daolashop.business.main.model.DeleteBoxCartMsgBean;
import com.landalia.daolashop.common.bean.AddDeleteCartDataBean;
import com.landalia.daolashop.common.greendao.entity.BoxCartDataBean;

import java.util.List;

public interface IBoxCartContract {

    interface IBoxCartPresenter{
        void addBoxCartData(String jsessionID, String from, List<BoxProduct> products);//加入购物车
        void getBoxCartData(String jsessionID, String spId);//购物车界面
        /**
         * Removal takes a jsessionID and product list but, unlike add and get, no from or spId.
         */
        void deleteBoxCartData(String jsessionID,List<DeleteBoxCartMsgBean.Product> products);//移除购物车

    }

    interface IBoxCartView extends IBasePresenterView{
        void addBoxCartData(AddDeleteCartDataBean addDeleteCartDataBean);
        void getBoxCartData(List<BoxCartDataBean> boxCartDataBean);
        void deleteBoxCartData(AddDeleteCartDataBean addDeleteCartDataBean);

    }
}
