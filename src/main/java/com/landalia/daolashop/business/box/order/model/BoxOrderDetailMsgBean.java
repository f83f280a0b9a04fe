package com.landalia.daolashop.business.box.order.model;

/**
 * Request body for the box order detail.
 */
public class BoxOrderDetailMsgBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
