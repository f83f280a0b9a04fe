/*
 * Identifies a cart entry. It implements Serializable, so it can travel in an Intent or Bundle
 * extra; cadId stays null unless set.
 */
package com.landalia.daolashop.business.main.model;

import java.io.Serializable;

/**
 * 购物车ID {"cadId":"23","cartId":"…"}，cadId可不填
 */
public class CartId implements Serializable {
    private String cartId;
    private String cadId;

    public CartId() {
    }

    /**
     * Leaves cadId null.
     */
    public CartId(String cartId) {
        this.cartId = cartId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getCadId() {
        return cadId;
    }

    public void setCadId(String cadId) {
        this.cadId = cadId;
    }
}
