/*
 * Holds the order id, the store id and the list of rated products, each a nested Product with its
 * own fields. Nothing here checks or fills in values, so the caller sets every field before the
 * body is sent.
 */
package com.landalia.daolashop.business.box.evaluate.model;

import java.util.List;

/**
 * Request body for the box evaluation: one Product per rated item.
 */
public class BoxEvaluateMsgBean {
    private String orderId;
    private String spId;
    /**
     * Null until setProduct is called; the getter returns this same list, so changes made through
     * it show up in the body.
     */
    private List<Product> product;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    /**
     * One rated product. slevel is "1".."5"; fids are the uploaded image ids joined with a
     * trailing comma ("a,b," or "").
     */
    public static class Product {
        private String pid;
        private String content;
        private String slevel;
        private String fids;
        private String cadId;

        /**
         * Returns the stored pid unchanged; like every field here it is null until its setter
         * runs.
         */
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
