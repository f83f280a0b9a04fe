/*
 * Request body for the app-version query; GetAppVersionPresenter sets mobileType and then posts
 * it.
 */
package com.landalia.daolashop.business.main.model;

/**
 * 获取app版本信息 mobileType
 */
public class AppVersionMsgBean {
    private String mobileType;

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }
}
