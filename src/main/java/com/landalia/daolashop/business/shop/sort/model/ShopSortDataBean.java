/*
 * Describes one top-level category as an image url plus the list of its sub-categories. Each
 * SondirBean holds its own image url, a dnum code and a dname label. Both levels use the field
 * name imgurl, so a reader must pick the level it means.
 */
package com.landalia.daolashop.business.shop.sort.model;

import java.util.List;

/**
 * One first-level category of the turntable with its sub-categories.
 */
public class ShopSortDataBean {

    private String imgurl;
    /**
     * Can be null or empty, because the bean adds no default list, so readers should check it
     * before iterating.
     */
    private List<SondirBean> sondir;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public List<SondirBean> getSondir() {
        return sondir;
    }

    public void setSondir(List<SondirBean> sondir) {
        this.sondir = sondir;
    }

    /**
     * One sub-category: dnum goes to the product list as goodType, dname as its title.
     */
    public static class SondirBean {

        private String imgurl;
        /**
         * Kept as text so it can be passed on unchanged as the goodType string of ShopListMsgBean.
         */
        private String dnum;
        private String dname;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getDnum() {
            return dnum;
        }

        public void setDnum(String dnum) {
            this.dnum = dnum;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }
    }
}
