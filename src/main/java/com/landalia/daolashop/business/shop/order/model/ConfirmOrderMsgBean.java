/*
 * Gathers the choices made before an order is confirmed into one request body. It holds the order
 * id, an spmoney amount, the delivery address id, the chosen coupon id with its money, a brokerage
 * amount and the buyer's remark. Every value, including the money amounts, is a String, so the
 * caller formats numbers, and unset fields stay null.
 */
package com.landalia.daolashop.business.shop.order.model;

/**
 * Request body of the order confirm (address, coupon, income deduction and remark).
 */
public class ConfirmOrderMsgBean {

    private String orderId;
    private String spmoney;
    private String addId;
    private String couponId;
    /**
     * Goes with couponId, but the bean does not check that the two agree or that both are set
     * together.
     */
    private String couponMoney;
    private String brokerage;
    private String remark;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSpmoney() {
        return spmoney;
    }

    public void setSpmoney(String spmoney) {
        this.spmoney = spmoney;
    }

    public String getAddId() {
        return addId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(String brokerage) {
        this.brokerage = brokerage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
