/*
 * Holds the values for submitting a box order as plain strings with getters, setters and no
 * checks; the fields match the orderId, spmoney, addId, couponId, brokerage and remark arguments
 * of IBoxOrderConfirmPresenter.confirmOrder.
 */
package com.landalia.daolashop.business.box.order.model;

public class BoxConfirmOrderMsgBean {
    private String addId;
    private String couponId;
    private String remark;
    private String brokerage;
    private String spmoney ;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * orderId sits among the accessors but is an ordinary field like the rest; each field stays
     * null until set.
     */
    private String orderId;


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
