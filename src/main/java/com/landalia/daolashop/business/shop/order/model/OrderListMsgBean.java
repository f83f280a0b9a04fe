package com.landalia.daolashop.business.shop.order.model;

/**
 * Request body of the order list: state is the tab index "0".."4".
 */
public class OrderListMsgBean {

    private String state;
    private String page;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
