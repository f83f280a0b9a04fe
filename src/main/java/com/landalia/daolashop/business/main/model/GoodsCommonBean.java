/*
 * Holds one goods entry as six strings: goiListImgUrl, goiName, cadId, cadPic, landaliaPrice and
 * proId. ShopHomeDataBean.ActivityContentBean keeps two lists of these for the home-page activity
 * section. The price is a String, so any arithmetic on it needs parsing first. Every field stays
 * null until it is set.
 */
package com.landalia.daolashop.business.main.model;

public class GoodsCommonBean {
    private String goiListImgUrl;
    private String goiName;
    private String cadId;
    private String cadPic;
    private String landaliaPrice;
    private String proId;

    public String getGoiListImgUrl() {
        return goiListImgUrl;
    }

    public void setGoiListImgUrl(String goiListImgUrl) {
        this.goiListImgUrl = goiListImgUrl;
    }

    public String getGoiName() {
        return goiName;
    }

    public void setGoiName(String goiName) {
        this.goiName = goiName;
    }

    public String getCadId() {
        return cadId;
    }

    public void setCadId(String cadId) {
        this.cadId = cadId;
    }

    public String getCadPic() {
        return cadPic;
    }

    public void setCadPic(String cadPic) {
        this.cadPic = cadPic;
    }

    public String getLandaliaPrice() {
        return landaliaPrice;
    }

    public void setLandaliaPrice(String landaliaPrice) {
        this.landaliaPrice = landaliaPrice;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }
}
