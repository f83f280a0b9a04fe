/*
 * Keeps one label's text and its highlight flag. The flag is a String, so code that checks it
 * compares it against the text "1".
 */
package com.landalia.daolashop.business.shop.search.model;

/**
 * One hot search label; highlight "1" is shown highlighted.
 */
public class ShopHotProductsDataBean {

    private String labelName;
    private String highlight;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }
}
