/*
 * Models a product listing result: a total page count, a list of ProListBean product rows and a
 * list of MenuList entries, with the two row types nested as static classes. Every value is set
 * and read through plain accessors without checks, so fields not set stay null, or 0 for the int
 * positions of MenuList.
 */
package com.landalia.daolashop.business.shop.sort.model;

import java.util.List;

public class ShopListDataBean {

    /**
     * Kept as a string, so a caller comparing it with a current page number has to parse it first.
     */
    private String totalPage;
    /**
     * Either list is null until its setter runs, so code iterating it can meet null as well as an
     * empty list.
     */
    private List<ProListBean> proList;
    private List<MenuList> menuList;

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<ProListBean> getProList() {
        return proList;
    }

    public void setProList(List<ProListBean> proList) {
        this.proList = proList;
    }

    public List<MenuList> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuList> menuList) {
        this.menuList = menuList;
    }

    /**
     * One product row; it keeps imgurl and goiListImgUrl as two separate image fields, and its
     * price, like every field here, is a string.
     */
    public static class ProListBean {

        private String imgurl;
        private String goiName;
        private String landaliaPrice;
        private String proId;
        private String goodType;
        private String cadId;
        private String goiListImgUrl;

        public String getGoiListImgUrl() {
            return goiListImgUrl;
        }

        public void setGoiListImgUrl(String goiListImgUrl) {
            this.goiListImgUrl = goiListImgUrl;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getGoiName() {
            return goiName;
        }

        public void setGoiName(String goiName) {
            this.goiName = goiName;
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

        public String getGoodType() {
            return goodType;
        }

        public void setGoodType(String goodType) {
            this.goodType = goodType;
        }

        public String getCadId() {
            return cadId;
        }

        public void setCadId(String cadId) {
            this.cadId = cadId;
        }
    }

    /**
     * One menu entry made of string fields plus a selection marker and a pair of int positions.
     */
    public static class MenuList {

        private String dname;
        private String dnum;
        private String dpnum;
        private String imgurl;
        /**
         * selectPosition is a string while positionFirst and positionLast are ints; the ints
         * default to 0, so an entry whose setters never ran reads as spanning position 0 to 0.
         */
        private String selectPosition;
        private int positionFirst;
        private int positionLast;


        public String getSelectPosition() {
            return selectPosition;
        }

        public void setSelectPosition(String selectPosition) {
            this.selectPosition = selectPosition;
        }

        public int getPositionFirst() {
            return positionFirst;
        }

        public void setPositionFirst(int positionFirst) {
            this.positionFirst = positionFirst;
        }

        public int getPositionLast() {
            return positionLast;
        }

        public void setPositionLast(int positionLast) {
            this.positionLast = positionLast;
        }

        /**
         * dnum and dpnum are stored as given, with no numeric conversion.
         */
        public String getDnum() {
            return dnum;
        }

        public void setDnum(String dnum) {
            this.dnum = dnum;
        }

        public String getDpnum() {
            return dpnum;
        }

        public void setDpnum(String dpnum) {
            this.dpnum = dpnum;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
