/*
 * Holds one string that is given at construction and exposed through a getter and setter. The
 * balance is kept as text, so nothing here checks or formats it as a number.
 */
package com.landalia.daolashop.business.eventbean;

/**
 * 我的钱包中的账户余额事件
 */

public class MyWalletBalanceBusEventBean {
    private String walletBalance;

    public MyWalletBalanceBusEventBean(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }
}
