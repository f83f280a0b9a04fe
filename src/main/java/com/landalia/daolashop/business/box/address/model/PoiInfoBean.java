package com.landalia.daolashop.business.box.address.model;

import com.baidu.mapapi.model.LatLng;

/**
 * A picked place, posted on EventBus when a location is chosen. A map tap sets only location, so
 * name and address may be null. inPolygons tells whether the place lies in a delivery area.
 */
public class PoiInfoBean {
    private String name;
    private String address;
    private LatLng location;
    private boolean inPolygons;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public boolean isInPolygons() {
        return inPolygons;
    }

    public void setInPolygons(boolean inPolygons) {
        this.inPolygons = inPolygons;
    }
}
