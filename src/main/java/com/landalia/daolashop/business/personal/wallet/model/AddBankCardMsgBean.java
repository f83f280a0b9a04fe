/*
 * A write-only request body for binding a bank card. All six string fields are filled through
 * setters and never read back here.
 */
package com.landalia.daolashop.business.personal.wallet.model;

/**
 * description:绑定银行卡的Msg（type 0银行卡）
 */
public class AddBankCardMsgBean {
    private String realName;
    private String type;
    private String bankNum;
    /**
     * Uses the same names as the two values AddwithDrawWayDataBean returns for a card number.
     */
    private String bankType;
    private String idNum;
    private String bankName;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
