/*
 * A write-only withdrawal body: the chosen method's bankId and the amount, both strings sent as
 * set.
 */
package com.landalia.daolashop.business.personal.wallet.model;

/**
 * description:提现的Msg
 */
public class PassWordPayMsgBean {
    private String bankId;
    private String amount;

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
