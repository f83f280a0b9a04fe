package com.landalia.daolashop.business.main;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.main.model.CartId;
import com.landalia.daolashop.business.main.model.Product;
import com.landalia.daolashop.common.bean.AddDeleteCartDataBean;
import com.landalia.daolashop.common.greendao.entity.ShopCartDataBean;

import java.util.List;

public interface IShopCartContract {

    /**
     * Unlike the box cart, these calls take no token; results arrive through the view method of
     * the same name.
     */
    interface IShopCartPresenter{
        void addShopCartData(String stock, List<Product> Products);//加入购物车
        void getShopCartData(String stock);//购物车界面
        void deleteShopCartData(String stock,List<CartId> cartIdList);//移除购物车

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
