package com.landalia.daolashop.business.main;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.main.model.ShopHomeDataBean;
import com.landalia.daolashop.business.shop.sort.model.ShopHomeFootPrintDataBean;

public interface IShopHomeContract {

    /**
     * Results of each fetch reach IShopHomeView through the matching get method.
     */
    interface IShopHomePresenter{
        void setShopHomeData();//获取网络数据
        void setShopHomeFootPrint(String page);//获取店铺足迹网络数据

        /**
         * The item is identified by both a cadId and a proId.
         */
        void addShopCart(String cadId, String proId, String proCount);//加入购物车
    }

    interface IShopHomeView extends IBasePresenterView {
        void getShopHomeData(ShopHomeDataBean shopHomeDataBean);//获取网络数据
        void getShopHomeFootPrint(ShopHomeFootPrintDataBean shopHomeFootPrintDataBean);//获取店铺足迹网络数据
        void getShopHomeFootPrintFail();
    }
}
