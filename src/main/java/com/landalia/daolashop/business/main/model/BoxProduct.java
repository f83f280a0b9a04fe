/*
 * One box cart line keyed by store spId and product proId, with price and count kept as text.
 */
package com.landalia.daolashop.business.main.model;

/**
 * 盒子购物车商品
 */
public class BoxProduct {
    private String proId;
    private String price;
    /**
     * Count as text; parse it before arithmetic. For example, "2" times a price of "3.50" gives
     * 7.00.
     */
    private String pCount;
    private String spId;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getpCount() {
        return pCount;
    }

    public void setpCount(String pCount) {
        this.pCount = pCount;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }
}
