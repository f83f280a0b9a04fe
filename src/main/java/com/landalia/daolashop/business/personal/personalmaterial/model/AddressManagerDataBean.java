/*
 * Plain holder for one delivery address, the type of the list returned by the address list and
 * save requests, with a getter and setter per field and no logic of its own. The address adapter
 * reads the name, phone and address parts for display and compares adDefault with "0" to choose
 * the row's marker. Coordinates and counts stay strings.
 */
package com.landalia.daolashop.business.personal.personalmaterial.model;

import java.io.Serializable;

/**
 * Serializable lets a whole record go through Java serialization, including the isSelect flag.
 */
public class AddressManagerDataBean implements Serializable{
    /**
     * adId	地址Id
     * adUser	收货人
     * adMobile	手机
     * adProvince	省
     * adCity	市
     * adArea	区
     * adDetail	详细地址
     * adDefault	是否默认
     * adLat	纬度
     * adLng	经度
     * syNum	剩余可添加地址数量
     */
    private String adId;
    private String adUser;
    private String adMobile;
    private String adProvince;
    private String adCity;
    private String adArea;
    private String adDetail;
    /**
     * The address adapter treats only the exact value "0" as the default marker case, and anything
     * else, including null, gets the other marker.
     */
    private String adDefault;
    private String adLat;
    private String adLng;
    /**
     * Kept as a string, and no parsing happens in this class.
     */
    private String syNum;

    /**
     * A local flag that is not in the server field list above, and false until setSelect is
     * called.
     */
    private boolean isSelect;

    public String getAdArea() {
        return adArea;
    }

    public void setAdArea(String adArea) {
        this.adArea = adArea;
    }

    public String getAdCity() {
        return adCity;
    }

    public void setAdCity(String adCity) {
        this.adCity = adCity;
    }

    /**
     * Read by the adapter, which compares the value as text and never converts it to a number.
     */
    public String getAdDefault() {
        return adDefault;
    }

    public void setAdDefault(String adDefault) {
        this.adDefault = adDefault;
    }

    public String getAdDetail() {
        return adDetail;
    }

    public void setAdDetail(String adDetail) {
        this.adDetail = adDetail;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdLat() {
        return adLat;
    }

    public void setAdLat(String adLat) {
        this.adLat = adLat;
    }

    public String getAdLng() {
        return adLng;
    }

    public void setAdLng(String adLng) {
        this.adLng = adLng;
    }

    public String getAdMobile() {
        return adMobile;
    }

    public void setAdMobile(String adMobile) {
        this.adMobile = adMobile;
    }

    public String getAdProvince() {
        return adProvince;
    }

    public void setAdProvince(String adProvince) {
        this.adProvince = adProvince;
    }

    public String getAdUser() {
        return adUser;
    }

    public void setAdUser(String adUser) {
        this.adUser = adUser;
    }

    public String getSyNum() {
        return syNum;
    }

    public void setSyNum(String syNum) {
        this.syNum = syNum;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
