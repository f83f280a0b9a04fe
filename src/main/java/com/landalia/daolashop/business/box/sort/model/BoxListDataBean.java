/*
 * Holds one page of box products and the category strip, read from the server's field names. Every
 * server value is text, so totalPage needs parsing before it can be compared with a page counter.
 * Menu entries also carry selection state that the screen keeps in the same objects.
 */
package com.landalia.daolashop.business.box.sort.model;

import java.util.List;

/**
 * Answer of the box product list: the page count (numeric text), one page of products and the category strip.
 */
public class BoxListDataBean {
    /**
     * Text such as "3"; parse it before comparing it with the current page number. It stays null
     * if the field is absent.
     */
    private String totalPage;
    /**
     * Null when the response lacks the field; nothing here substitutes an empty list.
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
     * One product tile; all four values are kept as text exactly as received, price included.
     */
    public static class ProListBean {
        private String imageurl;
        private String goiName;
        /**
         * Price as text, so arithmetic needs parsing first; for example, "12.50" can go through
         * BigDecimal.
         */
        private String landaliaPrice;
        private String proId;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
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
    }

    /**
     * One category of the strip; dnum is sent as the next goodType. positionFirst,
     * positionLast and selectPosition are screen state only: a value of 0 or more marks the
     * selected (positionFirst) or just deselected (positionLast) entry.
     */
    public static class MenuList {
        private String name;
        private String dnum;
        private String dpnum;
        private String imgurl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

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

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        /**
         * Starts at -1, which is below 0, so a fresh entry is not selected.
         */
        private int positionFirst = -1;
        /**
         * Starts at -2, also below 0 and different from positionFirst's default. A fresh entry is
         * therefore not marked as just deselected, and the two defaults never compare equal.
         */
        private int positionLast = -2;
        /**
         * Text rather than int, unlike the two fields above, and null until set.
         */
        private String selectPosition;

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

        public String getSelectPosition() {
            return selectPosition;
        }

        public void setSelectPosition(String selectPosition) {
            this.selectPosition = selectPosition;
        }
    }
}
