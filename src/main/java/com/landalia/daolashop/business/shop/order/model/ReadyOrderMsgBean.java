/*
 * Request body asking the server to build a pending order from chosen cart entries. It pairs them
 * with an integer fromType whose meaning this class does not define.
 */
package com.landalia.daolashop.business.shop.order.model;

import com.landalia.daolashop.business.main.model.CartId;

import java.util.List;

public class ReadyOrderMsgBean {

    /**
     * cartIds : [{"cadId":"23","cartId":"20160901165705"}]
     * fromType : 0
     */

    private int fromType;
    /**
     * Null until set; the setter stores the given list reference as is.
     */
    private List<CartId> cartIds;

    public List<CartId> getCartIds() {
        return cartIds;
    }

    public void setCartIds(List<CartId> cartIds) {
        this.cartIds = cartIds;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

}
