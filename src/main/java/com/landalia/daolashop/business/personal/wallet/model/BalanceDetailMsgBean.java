/*
 * A write-only paging and filter request with string values; for example, page "2" with mcdType
 * "3" asks for the second page of withdrawals.
 */
package com.landalia.daolashop.business.personal.wallet.model;

/**
 * description:零钱明细的Msg（page从1开始，mcdType为筛选序号0全部1消费2充值3提现4退款5押金）
 */
public class BalanceDetailMsgBean {
    private String page;
    private String mcdType;

    public void setPage(String page) {
        this.page = page;
    }

    public void setMcdType(String mcdType) {
        this.mcdType = mcdType;
    }
}
