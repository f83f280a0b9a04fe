/*
 * Request body for the find list; ShopFindPresenter.getShopFind sets page and showPlace before
 * posting. page is an int, so it is 0 until set.
 */
package com.landalia.daolashop.business.main.model;

/**
 * showPlace 发现位置
 */
public class ShopFindMsgBean {

    /**
     * 分页
     */
    private int page;
    /**
     * 发现位置
     */
    private String showPlace;

    public String getShowPlace() {
        return showPlace;
    }

    public void setShowPlace(String showPlace) {
        this.showPlace = showPlace;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
