/*
 * Holds only the page index and has no getter; a page never set is 0, the first page.
 */
package com.landalia.daolashop.business.personal.income.model;

/**
 * description:全部收益的Msg（page从0开始）
 */
public class AllIncomeMsgBean {
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
