/*
 * Collects the list request parameters as strings set one by one. Nothing is defaulted, so any
 * field whose setter is not called stays null.
 */
package com.landalia.daolashop.business.box.sort.model;

/**
 * Request body for the box product list. sortKey "0" recommend, "1" sales, "2" new; sort "1" desc, "0" asc; pageType "0", "1" or "".
 */
public class BoxListMsgBean {
    private String sortKey;
    private String sort;
    /**
     * Page number as text; there is no default, so it must be set on every request.
     */
    private String page;
    private String goodType;
    private String pageType;
    /**
     * Store id, with the same name as spId in the search and address requests.
     */
    private String spId;

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }
}
