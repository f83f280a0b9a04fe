/*
 * A write-only receipt confirmation body: the order id plus a string flag naming the kind of
 * order.
 */
package com.landalia.daolashop.business.personal.wallet.model;

/**
 * description:确认收货的Msg（flag 1商城订单 2盒子订单）
 */
public class GetGoodsSureMsgBean {
    private String orderId;
    private String flag;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
