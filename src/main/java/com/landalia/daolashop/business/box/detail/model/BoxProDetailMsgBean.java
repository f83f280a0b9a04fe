/*
 * Holds a product id and an spId; the detail presenter fills both and posts this bean as the body
 * of the detail request.
 */
package com.landalia.daolashop.business.box.detail.model;

public class BoxProDetailMsgBean {
    private String proId;
    private String spId;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }
}
