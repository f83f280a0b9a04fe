/*
 * Declares the order-list contract, in which the presenter fetches a page of orders filtered by
 * state or confirms receipt of one order.
 */
package com.landalia.daolashop.business.shop.order;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.shop.order.model.OrderListDataBean;

public interface IOrderListContract {
    interface IOrderListView extends IBasePresenterView {
        void getOrderList(OrderListDataBean orderListDataBean);

        void getGoodsSure();
    }

    interface IOrderListPresenter {
        void setOrderList(String state, String page);

        void setGoodsSure(String id, String flag);
    }
}
