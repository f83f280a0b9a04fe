/*
 * Holds one page of product reviews as they were deserialized: a page count string and a list of
 * review entries. Each entry has an avatar, text, phone number, star rating and photo URLs. Every
 * value stays a string or a list of strings, so callers must parse totalPage and commenStar
 * themselves, and list or imgs may be null when the reply leaves them out.
 */
package com.landalia.daolashop.business.shop.detail.model;

import java.util.List;

/**
 * One page of product reviews; totalPage empty means no pages.
 */
public class ShopProductCommentDataBean {

    /**
     * Check for an empty value before calling Integer.parseInt, which throws NumberFormatException
     * on "".
     */
    private String totalPage;
    private List<ListBean> list;

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One review: header is the avatar URL, commenStar "1".."5", imgs the photo URLs.
     */
    public static class ListBean {

        private String header;
        private String commenContent;
        /**
         * The number is stored exactly as received; nothing here masks it.
         */
        private String memMobile;
        /**
         * A rating kept as text; for example, "4" becomes four of five stars only after parsing.
         */
        private String commenStar;
        /**
         * May be null or empty for a review that has no photos.
         */
        private List<String> imgs;

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getCommenContent() {
            return commenContent;
        }

        public void setCommenContent(String commenContent) {
            this.commenContent = commenContent;
        }

        public String getMemMobile() {
            return memMobile;
        }

        public void setMemMobile(String memMobile) {
            this.memMobile = memMobile;
        }

        public String getCommenStar() {
            return commenStar;
        }

        public void setCommenStar(String commenStar) {
            this.commenStar = commenStar;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
