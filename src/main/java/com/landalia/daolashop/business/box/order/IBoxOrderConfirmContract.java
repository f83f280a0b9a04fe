/*
 * Declares the two sides of the box order confirm screen. The presenter prepares an order from
 * cart ids, validates an address, submits orders and cancels them. The view receives the prepared
 * order, a failure message, the address result and the submitted order.
 */
package com.landalia.daolashop.business.box.order;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.box.order.model.BoxReadyOrderDataBean;
import com.landalia.daolashop.business.shop.order.model.ConfirmOrderDataBean;

import java.util.List;

public interface IBoxOrderConfirmContract {

    interface IBoxOrderConfirmView extends IBasePresenterView {
        /** 获取商品结算订单成功 */
        void creatReadyOrder(BoxReadyOrderDataBean beanMsg);
        /** 获取商品结算订单失败 */
        void creatReadyOrderFail(String msg);
        /** 验证地址 */
        void validateAddress(String msg);
        /** 提交订单 */
        void confirmOrder(ConfirmOrderDataBean confirmOrderDataBean);
    }

    /**
     * orderId, spmoney, addId, couponId, brokerage and remark in confirmOrder mirror the fields of
     * BoxConfirmOrderMsgBean, all passed as strings.
     */
    interface IBoxOrderConfirmPresenter {
        //准备订单
        void creatReadyOrder(String jessionid, int fromType, List<String> cartIds);

        //提交订单
        void confirmOrder(String jessionid, String orderId, String spmoney, String addId, String couponId,
                          String brokerage, String remark);

        //地址验证
        void validateAddress(String lng, String lat, String spId);
        //取消订单
        void cancelOrder(String jessionid,String orderId,String type);
    }
}
