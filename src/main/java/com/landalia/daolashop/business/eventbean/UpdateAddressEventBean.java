/*
 * Wraps one string, adDefaultPosition, which the only constructor sets and the setter can change
 * later. The class puts no rule on its content, and null or empty values pass through unchanged.
 */
package com.landalia.daolashop.business.eventbean;

/**
 * 更新我页面地址
 */

public class UpdateAddressEventBean {
    private String adDefaultPosition;

    public UpdateAddressEventBean(String adDefaultPosition) {
        this.adDefaultPosition = adDefaultPosition;
    }

    public String getAdDefaultPosition() {
        return adDefaultPosition;
    }

    public void setAdDefaultPosition(String adDefaultPosition) {
        this.adDefaultPosition = adDefaultPosition;
    }
}
