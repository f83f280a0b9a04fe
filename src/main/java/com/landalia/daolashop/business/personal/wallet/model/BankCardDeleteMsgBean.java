/*
 * A write-only request body holding the id of the withdrawal method to delete.
 */
package com.landalia.daolashop.business.personal.wallet.model;

/**
 * description:删除提现方式的Msg
 */
public class BankCardDeleteMsgBean {
    private String bankId;

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
