/*
 * Carries a memMobile string and a page string through plain getters and setters; page is text, so
 * any number parsing is done by whoever reads it.
 */
package com.landalia.daolashop.business.shop.sort.model;

public class ShopHomeFootPrientMsgBean {

    private String memMobile;
    private String page;

    public String getMemMobile() {
        return memMobile;
    }

    public void setMemMobile(String memMobile) {
        this.memMobile = memMobile;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
