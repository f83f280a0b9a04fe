/*
 * Request body for the box-cart list; BoxCartPresenter.getBoxCartData sets spId before posting it.
 */
package com.landalia.daolashop.business.main.model;

public class BoxCartMsgBean {
    /**
     * 货品ID
     */
    private String spId;

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }
}
