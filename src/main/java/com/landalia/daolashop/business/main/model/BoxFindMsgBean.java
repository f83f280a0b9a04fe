/*
 * Single int field, so a page that is never set reads as 0.
 */
package com.landalia.daolashop.business.main.model;

/**
 * 盒子发现 page 分页
 */
public class BoxFindMsgBean {
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
