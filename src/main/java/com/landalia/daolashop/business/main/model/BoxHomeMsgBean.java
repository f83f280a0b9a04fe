/*
 * Coordinates stay as text. isAndroid has no default, so its fixed value must be set on every
 * instance or it stays null.
 */
package com.landalia.daolashop.business.main.model;

/**
 * 盒子首页请求：lat/lng 选择的位置，isAndroid 固定为"isAndroidBaiduMap"
 */
public class BoxHomeMsgBean {
    private String lat;
    private String lng;
    private String isAndroid;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getIsAndroid() {
        return isAndroid;
    }

    public void setIsAndroid(String isAndroid) {
        this.isAndroid = isAndroid;
    }
}
