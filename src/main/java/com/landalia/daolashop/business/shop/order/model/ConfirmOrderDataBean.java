package com.landalia.daolashop.business.shop.order.model;

/**
 * Reply of the order confirm: orderType "0" shop, "1" box, forwarded to the pay screen.
 */
public class ConfirmOrderDataBean {

    private String orderType;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
