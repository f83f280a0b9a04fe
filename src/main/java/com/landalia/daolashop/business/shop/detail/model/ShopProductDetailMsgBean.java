/*
 * Holds the two string ids sent when one product's detail is requested. Both fields start null
 * until the caller sets them.
 */
package com.landalia.daolashop.business.shop.detail.model;

/**
 * Request body of the product detail call.
 */
public class ShopProductDetailMsgBean {

    private String cadId;
    private String proId;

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
}
