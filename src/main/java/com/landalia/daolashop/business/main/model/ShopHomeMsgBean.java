/*
 * Request body for the home-screen call; it carries only the member's mobile number as a string.
 */
package com.landalia.daolashop.business.main.model;

/**
 * 首页请求参数
 */
public class ShopHomeMsgBean {
    /**
     * 手机号
     */
    private String memMobile;

    public String getMemMobile() {
        return memMobile;
    }

    public void setMemMobile(String memMobile) {
        this.memMobile = memMobile;
    }
}
