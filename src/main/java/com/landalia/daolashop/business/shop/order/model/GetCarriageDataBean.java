/*
 * Holds the carriage value from a server response as an unparsed string.
 */
package com.landalia.daolashop.business.shop.order.model;

public class GetCarriageDataBean {
    private String carriage;

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }
}
