/*
 * A write-only request body for a balance top-up. Both values are strings set through setters, and
 * nothing in the class reads them back.
 */
package com.landalia.daolashop.business.personal.wallet.model;

/**
 * description:余额充值的Msg（paymentType 1支付宝 2微信）
 */
public class AccountRechargeMsgBean {
    private String paymentType;
    private String amountMoney;

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setAmountMoney(String amountMoney) {
        this.amountMoney = amountMoney;
    }
}
