/*
 * Holds product detail fields as parsed from the server: prices, stock, names, spec text and two
 * image lists. Every scalar field is a String, so any arithmetic or comparison on prices or stock
 * needs parsing by the caller. descImgurl feeds ProductDetailRcyAdapter, one row per entry, while
 * imageList is a plain list of URL strings.
 */
package com.landalia.daolashop.business.shop.detail.model;

import java.util.List;

public class ShopProductDetailDataBean {

    /**
     * Prices stay strings; nothing here checks that they parse as numbers or how they compare.
     */
    private String marketPrice;
    private String cadId;
    private String landaliaPrice;
    private String cartImg;
    private String stNum;
    private String goiName;
    private String dname;
    private String proId;
    private String specInfo;
    /**
     * goiList is a single string, not a list, whatever its name says; its format is whatever the
     * server sends.
     */
    private String goiList;
    private String goodType;
    /**
     * Each entry becomes one row in ProductDetailRcyAdapter, in list order.
     */
    private List<DescImgurlBean> descImgurl;
    private List<String> imageList;

    public String getCadId() {
        return cadId;
    }

    public void setCadId(String cadId) {
        this.cadId = cadId;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getLandaliaPrice() {
        return landaliaPrice;
    }

    public void setLandaliaPrice(String landaliaPrice) {
        this.landaliaPrice = landaliaPrice;
    }

    public String getGoiList() {
        return goiList;
    }

    public void setGoiList(String goiList) {
        this.goiList = goiList;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getCartImg() {
        return cartImg;
    }

    public void setCartImg(String cartImg) {
        this.cartImg = cartImg;
    }

    public String getStNum() {
        return stNum;
    }

    public void setStNum(String stNum) {
        this.stNum = stNum;
    }

    public String getGoiName() {
        return goiName;
    }

    public void setGoiName(String goiName) {
        this.goiName = goiName;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<DescImgurlBean> getDescImgurl() {
        return descImgurl;
    }

    public void setDescImgurl(List<DescImgurlBean> descImgurl) {
        this.descImgurl = descImgurl;
    }

    /**
     * One description image: its URL and a height kept as a string; the shown adapter reads only
     * the URL.
     */
    public static class DescImgurlBean {

        private String picUrl;
        private String height;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * Height is text; no unit or numeric form is enforced here.
         */
        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
