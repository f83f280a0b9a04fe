/*
 * Holds the two string values of an advertising page, appAdvImage and appAdvUrl, as plain get/set
 * properties with no checks or defaults.
 */
package com.landalia.daolashop.business.main.model;

/**
 * 广告页数据
 */
public class AdvertisingDataBean {

    private String appAdvImage;
    private String appAdvUrl;

    public String getAppAdvImage() {
        return appAdvImage;
    }

    public void setAppAdvImage(String appAdvImage) {
        this.appAdvImage = appAdvImage;
    }

    public String getAppAdvUrl() {
        return appAdvUrl;
    }

    public void setAppAdvUrl(String appAdvUrl) {
        this.appAdvUrl = appAdvUrl;
    }
}
