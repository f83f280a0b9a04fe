/*
 * A write-only payment body: the order id, a string pay-type code and the amount as a string;
 * nothing here checks that the code is "0", "1" or "2".
 */
package com.landalia.daolashop.business.personal.wallet.model;

/**
 * description:订单支付的Msg（payType 0余额 1支付宝 2微信）
 */
public class PayOrderMsgBean {
    private String orderId;
    private String payType;
    private String payMoney;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
}
