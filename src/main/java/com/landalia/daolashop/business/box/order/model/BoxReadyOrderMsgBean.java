package com.landalia.daolashop.business.box.order.model;

import java.util.List;

/**
 * Request body for the box ready order: the cart ids and the source type (1 = cart).
 */
public class BoxReadyOrderMsgBean {
    private List<String> cartIds;
    private int fromType;

    public List<String> getCartIds() {
        return cartIds;
    }

    public void setCartIds(List<String> cartIds) {
        this.cartIds = cartIds;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
