/*
 * One mall cart line as carried by AddShopCartMsgBean: product id, price and count as text, plus
 * the optional cadId also found on CartId.
 */
package com.landalia.daolashop.business.main.model;

/**
 * 商城购物车商品
 */
public class Product {
    private String productId;
    private String price;
    /**
     * Count as text; parse it before summing. For example, "3" at a price of "2.00" is 6.00.
     */
    private String productCount;
    private String cadId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getCadId() {
        return cadId;
    }

    public void setCadId(String cadId) {
        this.cadId = cadId;
    }
}
