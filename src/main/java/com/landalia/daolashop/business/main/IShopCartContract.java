package com.landalia.daolashop.business.main;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.main.model.CartId;
import com.landalia.daolashop.business.main.model.Product;
import com.landalia.daolashop.common.bean.AddDeleteCartDataBean;
import com.landalia.daolashop.common.greendao.entity.ShopCartDataBean;

import java.util.List;

public interface IShopCartContract {

    /**
     * Unlike the box cart, these calls take no from or spId; results arrive through the view method
     * of the same name.
     */
    interface IShopCartPresenter{
        void addShopCartData(String jsessionID, List<Product> products);//加入购物车
        void getShopCartData(String jsessionID);//购物车界面
        void deleteShopCartData(String jsessionID,List<CartId> cartIds);//移除购物车

    }

    interface IShopCartView extends IBasePresenterView{
        void addShopCartData(AddDeleteCartDataBean addDeleteCartDataBean);
        /**
         * Fetching yields a list of entities, while add and delete both report through
         * AddDeleteCartDataBean.
         */
        void getShopCartData(List<ShopCartDataBean> shopCartDataBean);
        void deleteShopCartData(AddDeleteCartDataBean addDeleteCartDataBean);

    }
}
