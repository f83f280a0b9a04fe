/*
 * Request body for one page of product comments; the page number is a string, and
 * ShopProductCommentPresenter sets only proId and page, so spId stays null there.
 */
package com.landalia.daolashop.business.shop.detail.model;

public class ShopProductCommentMsgBean {

    private String proId;
    private String page;
    private String spId;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }
}
