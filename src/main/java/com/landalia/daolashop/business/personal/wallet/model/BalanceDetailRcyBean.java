/*
 * One filter row holds its label and a plain boolean selected flag; nothing here makes sure only
 * one row is selected.
 */
package com.landalia.daolashop.business.personal.wallet.model;

/**
 * description:零钱明细筛选抽屉的一行
 */
public class BalanceDetailRcyBean {
    private String text;
    private boolean select;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
