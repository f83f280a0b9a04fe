/*
 * Parsed discovery list; each entry holds an image address, a title and a link, all as text. The
 * list stays null if the response lacks it, so check it before handing it to an adapter.
 */
package com.landalia.daolashop.business.main.model;

import java.util.List;

/**
 * 发现列表（商城和盒子共用）
 */
public class ShopFindDataBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String imgurl;
        private String title;
        private String link;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
