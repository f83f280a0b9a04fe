package com.landalia.daolashop.business.box.detail.model;

/**
 * Request body for sharing a box product: the store spId and the product proId.
 */
public class BoxShareProductMsgBean {
    private String spId;
    private String proId;

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }
}
