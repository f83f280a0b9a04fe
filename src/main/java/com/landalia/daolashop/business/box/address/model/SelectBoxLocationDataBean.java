package com.landalia.daolashop.business.box.address.model;

/**
 * One vertex of a store delivery polygon; lat and lng are numeric text (BD-09).
 */
public class SelectBoxLocationDataBean {
    private String lat;
    private String lng;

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
}
