/*
 * Holds the version-check answer as four untouched strings, so every comparison and conversion the
 * class comment describes happens in the code that reads it.
 */
package com.landalia.daolashop.business.main.model;

/**
 * app版本信息：appStatus为服务器版本号，appDesc中"+"表示换行，isForceUpdate为"0"时可选更新
 */
public class AppVersionDataBean {
    private String appStatus;
    private String appDesc;
    private String appUrl;
    /**
     * Compare by value with "0", not by reference; null is not "0".
     */
    private String isForceUpdate;

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(String isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }
}
