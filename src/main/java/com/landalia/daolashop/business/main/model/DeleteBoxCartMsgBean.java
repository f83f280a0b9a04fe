/*
 * Lists the box cart lines to remove, each named by store and product id only, so no price or
 * count is sent.
 */
package com.landalia.daolashop.business.main.model;

import java.util.List;

/**
 * 移除盒子购物车商品
 */
public class DeleteBoxCartMsgBean {
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * Distinct from the Product class in the main model package; it holds just the two keys.
     */
    public static class Product {
        private String spId;
        private String proId;

        public String getSpId() {
            return spId;
        }

        public void setSpId(String spId) {
            this.spId = spId;
        }

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }
    }
}
