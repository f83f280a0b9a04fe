/*
 * Holds the count returned after a cart change as text, so it must be parsed before use as a
 * number.
 */
package com.landalia.daolashop.common.bean;

/**
 * 加入/移除购物车后的购物车商品数量
 */
public class AddDeleteCartDataBean {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
