/*
 * Holds one mutable string that is passed to the only constructor and then read or replaced
 * through the getter and setter. With no no-argument constructor, a value, possibly null, must be
 * supplied.
 */
package com.landalia.daolashop.business.eventbean;

/**
 * 确认收货事件
 */

public class ConfirmReceivelOrderEventBean {
    private String confirmReceivelOrder;

    public ConfirmReceivelOrderEventBean(String confirmReceivelOrder) {
        this.confirmReceivelOrder = confirmReceivelOrder;
    }

    public String getConfirmReceivelOrder() {
        return confirmReceivelOrder;
    }

    public void setConfirmReceivelOrder(String confirmReceivelOrder) {
        this.confirmReceivelOrder = confirmReceivelOrder;
    }
}
