/*
 * Single-field request payload that holds a pay password as a plain string, with no checks.
 */
package com.landalia.daolashop.business.personal.personalmaterial.model;

public class SetPaywordMsgBean {
    /**
     * payPwd	支付密码
     */
    private String payPwd;

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
