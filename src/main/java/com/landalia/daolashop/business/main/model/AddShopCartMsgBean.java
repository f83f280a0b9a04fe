/*
 * Wraps a list of Product entries as the request body; only the reference is stored, so the list
 * is not copied.
 */
package com.landalia.daolashop.business.main.model;

import java.util.List;

/**
 * 同步商城购物车（全部商品的数量）
 */
public class AddShopCartMsgBean {
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
