/*
 * Holds one product record as six mutable string fields, each set and read through a plain getter
 * and setter pair with no checks or conversion. The price is kept as text, so any formatting or
 * arithmetic on it is left to the code that reads the bean, and every field stays null until its
 * setter is called.
 */
package com.landalia.daolashop.business.shop.sort.model;

public class FootPrintBean {

    private String goiListImgUrl;
    private String proId;
    private String goiName;
    private String cadPic;
    private String landaliaPrice;
    private String cadId;

    public String getGoiListImgUrl() {
        return goiListImgUrl;
    }

    public void setGoiListImgUrl(String goiListImgUrl) {
        this.goiListImgUrl = goiListImgUrl;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getGoiName() {
        return goiName;
    }

    public void setGoiName(String goiName) {
        this.goiName = goiName;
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

    public String getCadId() {
        return cadId;
    }

    public void setCadId(String cadId) {
        this.cadId = cadId;
    }
}
