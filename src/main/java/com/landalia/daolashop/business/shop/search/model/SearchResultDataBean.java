/*
 * Holds one page of search results as parsed from the response: the total page count, kept as a
 * string, and the product list. Each product carries its image URL, name, price and the proId and
 * cadId values that the results screen passes on when a row is tapped.
 */
package com.landalia.daolashop.business.shop.search.model;

import java.util.List;

public class SearchResultDataBean {
    /**
     * Kept as text; the results screen reads null or empty as 0 pages and parses anything else
     * with Integer.valueOf.
     */
    private String totalPage;
    private List<ProListBean> proList;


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

    /**
     * One product row; every field is a string, the price included, so the price is shown exactly
     * as received.
     */
    public static class ProListBean {

        private String imgurl;
        private String goiName;
        private String goodsKey;
        private String landaliaPrice;
        private String proId;
        private String cadId;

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

        public String getGoodsKey() {
            return goodsKey;
        }

        public void setGoodsKey(String goodsKey) {
            this.goodsKey = goodsKey;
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


        public String getCadId() {
            return cadId;
        }

        public void setCadId(String cadId) {
            this.cadId = cadId;
        }
    }
}
