/*
 * Declares the order-detail contract: the presenter loads one order, confirms receipt or cancels
 * it, and the view gets the detail bean or a bare success callback for the other two requests.
 */
package com.landalia.daolashop.business.shop.order;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.shop.order.model.OrderDetailDataBean;

public interface IOrderDetailContract {
    interface IOrderDetailView extends IBasePresenterView {
        void getOrderDetail(OrderDetailDataBean orderDetailDataBean);

        void getGoodsSure();

        void cancelOrderSuccess();
    }

    interface IOrderDetailPresenter {
        void setOrderDetail(String orderId, String orderType);

        void setGoodsSure(String id, String flag);
        void cancelOrder(String orderId, String type);
    }
}
