/*
 * Collects the query for one product list page: the sort key and direction, the page, a goodType
 * and a cadId, all as strings. Because each value is text, the caller sets the exact codes named
 * above rather than numbers.
 */
package com.landalia.daolashop.business.shop.sort.model;

/**
 * Request body of the product list: sortKey "0" recommend / "1" sales / "2" new, sort "1" asc / "0" desc.
 */
public class ShopListMsgBean {

    private String sortKey;
    private String sort;
    private String page;
    /**
     * Filled from ShopSortDataBean.SondirBean's dnum, as that class's comment describes.
     */
    private String goodType;
    private String cadId;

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

    public String getCadId() {
        return cadId;
    }

    public void setCadId(String cadId) {
        this.cadId = cadId;
    }
}
