/*
 * Holds the search keyword and the page to fetch, both as strings, so the caller turns the page
 * number into text before setting it.
 */
package com.landalia.daolashop.business.shop.search.model;

/**
 * Request body of the keyword search.
 */
public class SearchResultMsgBean {

    private String keyWord;
    private String page;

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
