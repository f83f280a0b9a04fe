/*
 * Request body that carries one bank card number, posted to look up that card's information.
 */
package com.landalia.daolashop.business.personal.wallet.model;

/**
 * description:填写银行卡的Msg
 */
public class AddWithDrawWayMsgBean {
    private String bankNum;

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }
}
