package com.landalia.daolashop.business.box.order;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.box.order.model.BoxOrderDetailDataBean;

/**
 * Contract for the box order detail screen; every presenter call takes orderId first.
 */
public interface IBoxOrderDetailContract {

    interface IOrderDetailView extends IBasePresenterView {
        /**
         * Named get, but it hands the loaded detail to the view.
         */
        void getOrderDetail(BoxOrderDetailDataBean boxOrderDetailDataBean);
        void cancelOrderSuccess();
        /** 确认收货 */
        void getGoodsSure();
    }

    interface IOrderDetailPresenter {
        //取消订单
        void cancelOrder(String orderId,String type);
        //订单详情
        void setOrderDetail(String orderId,String orderType);
        /** 确认收货 */
                void setGoodsSure(String orderId,String flag);

    }
}
