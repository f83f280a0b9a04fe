/*
 * Carries one order's review submission: the order id plus a list of Product entries. Each entry
 * holds one product's id, its text, its star level, its photo id string and a cadId. Nothing is
 * checked here, so the caller must fill each value in the format the Product comment gives.
 */
package com.landalia.daolashop.business.shop.evaluate.model;

import java.util.List;

/**
 * Request body of the review submit: one Product per reviewed product of the order.
 */
public class EvaluateMsgBean {

    private String orderId;
    /**
     * Can be null if never set, because the bean creates no list of its own.
     */
    private List<Product> product;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    /**
     * pid = product id, slevel "1".."5", fids = photo ids joined with commas ("a,b,").
     */
    public static class Product {

        private String pid;
        private String content;
        private String slevel;
        private String fids;
        /**
         * Has the same name as the cadId in the product detail request, but the shown code does
         * not link the two.
         */
        private String cadId;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSlevel() {
            return slevel;
        }

        public void setSlevel(String slevel) {
            this.slevel = slevel;
        }

        public String getFids() {
            return fids;
        }

        public void setFids(String fids) {
            this.fids = fids;
        }

        public String getCadId() {
            return cadId;
        }

        public void setCadId(String cadId) {
            this.cadId = cadId;
        }
    }
}
