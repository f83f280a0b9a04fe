/*
 * Request body for the coupon list, holding the page to fetch and the use-type filter;
 * CouponPresenter fills it and posts it.
 */
package com.landalia.daolashop.business.personal.coupon.model;

public class CouponMsgBean {

    /**
     * page : 0
     * useType : 0-未使用，1-已使用，2-已过期
     */

    private int page;
    private int useType;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }
}
