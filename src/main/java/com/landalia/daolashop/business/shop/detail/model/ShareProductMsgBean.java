/*
 * Request body for the share-product call, holding the two identifiers that both presenters'
 * shareProduct methods set before posting.
 */
package com.landalia.daolashop.business.shop.detail.model;

public class ShareProductMsgBean {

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
