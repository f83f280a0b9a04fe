/*
 * Holds the two strings sent to fetch one order's detail: the order id and its orderType text.
 * Both start null until the caller sets them.
 */
package com.landalia.daolashop.business.shop.order.model;

/**
 * Request body of the order detail call.
 */
public class OrderDetailMsgBean {

    private String orderId;
    private String orderType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
