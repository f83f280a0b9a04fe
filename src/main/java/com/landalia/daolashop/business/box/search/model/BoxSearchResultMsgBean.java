/*
 * Holds the box search request as three plain strings set one by one. No value is checked or
 * converted, so an unset field stays null.
 */
package com.landalia.daolashop.business.box.search.model;

/**
 * Request body for the box product search: store, keyword and page ("1" first).
 */
public class BoxSearchResultMsgBean {
    private String spId;
    /**
     * Search text as typed; stored without trimming or an emptiness check.
     */
    private String keyWord;
    private String page;

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
