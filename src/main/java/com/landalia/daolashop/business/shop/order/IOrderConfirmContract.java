/*
 * Declares the order-confirm screen's view and presenter contract. The presenter builds a ready
 * order from cart ids, confirms it with address, coupon and remark values, cancels it, and asks
 * for the carriage cost. View callbacks that share a name with a presenter request receive the
 * result data beans.
 */
package com.landalia.daolashop.business.shop.order;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.main.model.CartId;
import com.landalia.daolashop.business.shop.order.model.ConfirmOrderDataBean;
import com.landalia.daolashop.business.shop.order.model.GetCarriageDataBean;
import com.landalia.daolashop.business.shop.order.model.ReadyOrderDataBean;

import java.util.List;

public interface IOrderConfirmContract {
    interface IOrderConfirmView extends IBasePresenterView {
        /**
         * A failed ready-order request is reported separately through creatReadyOrderFail with a
         * message.
         */
        void creatReadyOrder(ReadyOrderDataBean readyOrderDataBean);

        void creatReadyOrderFail(String msg);


        void confirmOrder(ConfirmOrderDataBean dataBean);


        void getCarriage(GetCarriageDataBean getCarriageDataBean);

    }

    interface IOrderConfirmPresenter {
        void creatReadyOrder(String jessionid, int fromType, List<CartId> cartIds);

        void confirmOrder(String jessionid, String orderId, String spmoney, String addId, String couponId, String couponMoney, String brokerage, String remark);

        /**
         * No view callback in this contract corresponds to cancelOrder.
         */
        void cancelOrder(String jessionid, String orderId, String type);

        void getCarriage(String district, int flag,String weight);
    }
}
