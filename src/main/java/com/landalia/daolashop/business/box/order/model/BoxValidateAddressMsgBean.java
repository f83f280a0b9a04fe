package com.landalia.daolashop.business.box.order.model;

/**
 * Request body for checking that an address lies in the delivery area of store spId.
 */
public class BoxValidateAddressMsgBean {
    private String lng;
    private String lat;
    private String spId;

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }
}
