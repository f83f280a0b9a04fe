package com.landalia.daolashop.business.box.evaluate.model;

/**
 * Answer of the box evaluation: num is the number of coupons granted.
 */
public class BoxEvaluateDataBean {
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
