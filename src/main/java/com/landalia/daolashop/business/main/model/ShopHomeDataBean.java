/*
 * Holds the home-screen data in four parts: a middleSign list, one activityContent block, a
 * footPrint list and a topCarouselPic list. The three nested static classes describe the shapes of
 * those parts, and ActivityContentBean in turn holds two lists of GoodsCommonBean. Every field is
 * a plain property with no default, so any part that is absent stays null and callers must check
 * it before iterating. FootPrintBean is defined in the shop sort model package, so changes there
 * also change this type.
 */
package com.landalia.daolashop.business.main.model;

import com.landalia.daolashop.business.shop.sort.model.FootPrintBean;

import java.util.List;

/**
 * 首页接口数据
 */
public class ShopHomeDataBean {

    private List<MiddleSignBean> middleSign;
    private ActivityContentBean activityContent;
    private List<FootPrintBean> footPrint;
    private List<TopCarouselPicBean> topCarouselPic;

    public ActivityContentBean getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(ActivityContentBean activityContent) {
        this.activityContent = activityContent;
    }

    public List<FootPrintBean> getFootPrint() {
        return footPrint;
    }

    public void setFootPrint(List<FootPrintBean> footPrint) {
        this.footPrint = footPrint;
    }

    public List<TopCarouselPicBean> getTopCarouselPic() {
        return topCarouselPic;
    }

    public void setTopCarouselPic(List<TopCarouselPicBean> topCarouselPic) {
        this.topCarouselPic = topCarouselPic;
    }

    public List<MiddleSignBean> getMiddleSign() {
        return middleSign;
    }

    public void setMiddleSign(List<MiddleSignBean> middleSign) {
        this.middleSign = middleSign;
    }

    /**
     * One activity section with two parallel groups. The One group and the Two group each have a
     * title, an artical value, an articalUrl value, a topicName and a goods list. Code that shows
     * the section should read each suffix set together.
     */
    public static class ActivityContentBean {

        private String titleOne;
        private String articalOne;
        private String titleTwo;
        private String articalTwo;
        private String articalUrlOne;
        private String topicTwoName;
        private String articalUrlTwo;
        private String topicOneName;
        /**
         * Goods lists for groups One and Two. Each element is a GoodsCommonBean, and either list
         * stays null if it is never set.
         */
        private List<GoodsCommonBean> goodsOne;
        private List<GoodsCommonBean> goodsTwo;

        public String getArticalOne() {
            return articalOne;
        }

        public void setArticalOne(String articalOne) {
            this.articalOne = articalOne;
        }

        public String getTopicTwoName() {
            return topicTwoName;
        }

        public void setTopicTwoName(String topicTwoName) {
            this.topicTwoName = topicTwoName;
        }

        public String getArticalUrlTwo() {
            return articalUrlTwo;
        }

        public void setArticalUrlTwo(String articalUrlTwo) {
            this.articalUrlTwo = articalUrlTwo;
        }

        public String getTopicOneName() {
            return topicOneName;
        }

        public void setTopicOneName(String topicOneName) {
            this.topicOneName = topicOneName;
        }

        public String getTitleOne() {
            return titleOne;
        }

        public void setTitleOne(String titleOne) {
            this.titleOne = titleOne;
        }

        public String getArticalTwo() {
            return articalTwo;
        }

        public void setArticalTwo(String articalTwo) {
            this.articalTwo = articalTwo;
        }

        public String getTitleTwo() {
            return titleTwo;
        }

        public void setTitleTwo(String titleTwo) {
            this.titleTwo = titleTwo;
        }

        public String getArticalUrlOne() {
            return articalUrlOne;
        }

        public void setArticalUrlOne(String articalUrlOne) {
            this.articalUrlOne = articalUrlOne;
        }

        public List<GoodsCommonBean> getGoodsTwo() {
            return goodsTwo;
        }

        public void setGoodsTwo(List<GoodsCommonBean> goodsTwo) {
            this.goodsTwo = goodsTwo;
        }

        public List<GoodsCommonBean> getGoodsOne() {
            return goodsOne;
        }

        public void setGoodsOne(List<GoodsCommonBean> goodsOne) {
            this.goodsOne = goodsOne;
        }

    }


    /**
     * One carousel entry made of three strings: scpId, imgurl and proId. proId has the same name
     * as the field in GoodsCommonBean.
     */
    public static class TopCarouselPicBean {

        private String scpId;
        private String imgurl;
        private String proId;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getScpId() {
            return scpId;
        }

        public void setScpId(String scpId) {
            this.scpId = scpId;
        }
    }

    /**
     * One middle-section entry with sdcId, imgurl, link, title and isHtml. isHtml is a String
     * rather than a boolean, so code that branches on it must compare its text. A null value there
     * is different from any text value.
     */
    public static class MiddleSignBean {


        private String sdcId;
        private String imgurl;
        private String link;
        private String title;
        private String isHtml;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getIsHtml() {
            return isHtml;
        }

        public void setIsHtml(String isHtml) {
            this.isHtml = isHtml;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSdcId() {
            return sdcId;
        }

        public void setSdcId(String sdcId) {
            this.sdcId = sdcId;
        }
    }
}
