/*
 * Request body for the save-address call. NewlyAddedAddressPresenter copies every address argument
 * into one instance and then sets isAndroid to a fixed marker before posting it. Unlike
 * AddressManagerDataBean, it has no remaining-count or selection field and does not implement
 * Serializable, and nothing in it checks or converts values.
 */
package com.landalia.daolashop.business.personal.personalmaterial.model;

public class NewlyAddedAddressMsgBean {
    /**
     * adId	地址Id
     *
     * adUser	收货人
     *
     * adMobile	手机
     *
     * adProvince	省
     *
     * adCity	市
     *
     * adArea	区
     *
     * adDetail	详细地址
     *
     * adDefault	是否默认
     *
     * adLat	纬度
     *
     * adLng	经度
     */
    private String isAndroid;
    /**
     * Copied from the presenter's adId argument as is, whether or not one was supplied.
     */
    private String adId;
    private String adUser;
    private String adMobile;
    private String adProvince;
    private String adCity;
    private String adArea;
    private String adDetail;
    /**
     * Held as text like the coordinates below and sent unchanged, with no check that it is "0" or
     * anything else.
     */
    private String adDefault;
    private String adLat;
    private String adLng;

    /**
     * This is the one field absent from the Javadoc list. The presenter sets it to the constant
     * isAndroidBaiduMap on every save request.
     */
    public String getIsAndroid() {
        return isAndroid;
    }

    public void setIsAndroid(String isAndroid) {
        this.isAndroid = isAndroid;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdUser() {
        return adUser;
    }

    public void setAdUser(String adUser) {
        this.adUser = adUser;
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

    public String getAdCity() {
        return adCity;
    }

    public void setAdCity(String adCity) {
        this.adCity = adCity;
    }

    public String getAdArea() {
        return adArea;
    }

    public void setAdArea(String adArea) {
        this.adArea = adArea;
    }

    public String getAdDetail() {
        return adDetail;
    }

    public void setAdDetail(String adDetail) {
        this.adDetail = adDetail;
    }

    public String getAdDefault() {
        return adDefault;
    }

    public void setAdDefault(String adDefault) {
        this.adDefault = adDefault;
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
}
