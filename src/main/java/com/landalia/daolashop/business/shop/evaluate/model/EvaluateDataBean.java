package com.landalia.daolashop.business.shop.evaluate.model;

/**
 * Reply of the review submit: num is the number of coupons granted ("0" = none).
 */
public class EvaluateDataBean {

    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
