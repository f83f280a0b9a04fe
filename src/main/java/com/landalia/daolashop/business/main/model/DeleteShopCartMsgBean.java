/*
 * Request body for removing shop-cart entries; ShopCartPresenter.deleteShopCartData stores the
 * given CartId list here as passed and posts it.
 */
package com.landalia.daolashop.business.main.model;

import java.util.List;

public class DeleteShopCartMsgBean {
    /**
     * 购物车ID
     */
    private List<CartId> cartIds;

    public List<CartId> getCartIds() {
        return cartIds;
    }

    public void setCartIds(List<CartId> cartIds) {
        this.cartIds = cartIds;
    }
}
