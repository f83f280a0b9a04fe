package com.landalia.daolashop.business.shop.order;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.main.model.CartId;
import com.landalia.daolashop.business.shop.order.model.ConfirmOrderDataBean;
import com.landalia.daolashop.business.shop.order.model.GetCarriageDataBean;
import com.landalia.daolashop.business.shop.order.model.ReadyOrderDataBean;

import java.util.List;

public interface IOrderConfirmContract {
    interface IOrderConfirmView extends IBasePresenterView {
        void creatReadyOrder(ReadyOrderDataBean readyOrderDataBean);

        void creatReadyOrderFail(String msg);


        void confirmOrder(ConfirmOrderDataBean readyOrderDataBean);


        void getCarriage(GetCarriageDataBean getCarriageDataBean);

    }

    interface IOrderConfirmPresenter {
        void creatReadyOrder(String userId, int selectCouponPosition, List<CartId> orderListBeans);

        void confirmOrder(String amount, String couponId, String remark, String shipmentType, String orderProduct, String senderAddresId, String senderShopId, String token);

        void cancelOrder(String id, String userId, String token);

        void getCarriage(String adProvince, int finalCouponPosition,String shopId);
    }
}
