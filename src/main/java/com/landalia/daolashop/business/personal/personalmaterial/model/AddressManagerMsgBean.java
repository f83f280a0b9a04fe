/*
 * Holds the page request parameter for the delivery address list, kept as a string.
 */
package com.landalia.daolashop.business.personal.personalmaterial.model;

/**
 * 收货地址列表请求参数：page 从 "1" 开始，每页 20 条
 */
public class AddressManagerMsgBean {
    private String page;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
