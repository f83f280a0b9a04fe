/*
 * Request body for adding a product to the cart from the detail screen;
 * ShopProductDetailPresenter.addShopCart fills all three fields before posting it.
 */
package com.landalia.daolashop.business.shop.detail.model;

public class DetailAddShopCartMsgBean {

    private String cadId;
    private String proId;
    /**
     * The count is kept as a string, as the caller passes it.
     */
    private String proCount;

    public String getCadId() {
        return cadId;
    }

    public void setCadId(String cadId) {
        this.cadId = cadId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProCount() {
        return proCount;
    }

    public void setProCount(String proCount) {
        this.proCount = proCount;
    }
}
