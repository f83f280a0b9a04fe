/*
 * Request body for adding products to the box cart: BoxCartPresenter.addBoxCartData fills in the
 * source and the product list, then posts this bean to the add-box-cart endpoint.
 */
package com.landalia.daolashop.business.main.model;

import java.util.List;

public class AddBoxCartMsgBean {
    /**
     * 购物车来源
     */
    private String from;
    private List<BoxProduct> products;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public List<BoxProduct> getProducts() {
        return products;
    }

    public void setProducts(List<BoxProduct> products) {
        this.products = products;
    }
}
