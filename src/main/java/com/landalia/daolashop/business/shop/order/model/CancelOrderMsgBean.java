/*
 * Holds the order id and a type string for the cancel request. The shown code gives type no fixed
 * values, and both fields start null.
 */
package com.landalia.daolashop.business.shop.order.model;

/**
 * Request body for cancelling an unpaid order.
 */
public class CancelOrderMsgBean {

    private String orderId;
    private String type;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
