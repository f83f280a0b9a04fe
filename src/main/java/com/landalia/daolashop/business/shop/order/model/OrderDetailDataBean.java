/*
 * Models the order detail reply in three parts: the order in ScOrderInfoVoBean, a logistics state
 * flag, and a list of LogisticsInfoBean steps. ScOrderInfoVoBean holds the buyer's contact and
 * address, several time strings, quantities and money amounts, freight data, and the product lines
 * as shared ProListCommonBean items. Every scalar is a String, so the code that reads states,
 * amounts and counts must compare or parse them as text. No field is checked or given a default
 * here, so any of them, including the lists, can be null when the reply leaves it out.
 */
package com.landalia.daolashop.business.shop.order.model;

import java.util.List;

/**
 * Reply of the shop order detail: the order itself, and its logistics (logisticsState "1" hides them).
 */
public class OrderDetailDataBean {

    /**
     * Can be null if the reply has no order object, so readers should check it before reading its
     * fields.
     */
    private ScOrderInfoVoBean scOrderInfoVo;
    private String logisticsState;
    /**
     * Keeps the steps in the order the reply lists them. The bean neither sorts them nor checks
     * them against logisticsState.
     */
    private List<LogisticsInfoBean> logisticsInfo;

    public ScOrderInfoVoBean getScOrderInfoVo() {
        return scOrderInfoVo;
    }

    public void setScOrderInfoVo(ScOrderInfoVoBean scOrderInfoVo) {
        this.scOrderInfoVo = scOrderInfoVo;
    }

    public String getLogisticsState() {
        return logisticsState;
    }

    public void setLogisticsState(String logisticsState) {
        this.logisticsState = logisticsState;
    }

    public List<LogisticsInfoBean> getLogisticsInfo() {
        return logisticsInfo;
    }

    public void setLogisticsInfo(List<LogisticsInfoBean> logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    /**
     * The order: scState "0" to pay, "1" paid, "2" shipped, "3" to review, "7" done; freeShipping "1" = free.
     */
    public static class ScOrderInfoVoBean {

        private String orderId;
        /**
         * A String, not an int, so state checks must compare text such as "2" rather than numbers.
         */
        private String scState;
        private String userName;
        private String mobile;
        private String addressInfo;
        private String orderRemarks;
        /**
         * The first of four time strings the reply carries. Each one keeps the raw text it was
         * sent with and is never parsed into a date here.
         */
        private String createtime;
        private String ddCreatetime;
        private String fhCreatetime;
        private String shCreatetime;
        /**
         * This quantity and the money amounts below are text as well. Arithmetic on them needs
         * parsing first, and a missing or malformed value fails at that parse, not here.
         */
        private String totalQuantity;
        private String totalPrice;
        /**
         * The bean checks no relation between totalPrice, couponMoney, useProfit, spmoney and
         * payMoney; each one is stored exactly as sent.
         */
        private String couponMoney;
        private String useProfit;
        private String freeShipping;
        private String weight;
        private String spmoney;
        private String payMoney;
        /**
         * expressOrders and express are plain text and can be null when the reply leaves them out.
         */
        private String expressOrders;
        private String express;
        /**
         * Uses the same item type as OrderListBean.proList in the order list reply, so code that
         * reads product lines can serve both screens.
         */
        private List<ProListCommonBean> proList;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getScState() {
            return scState;
        }

        public void setScState(String scState) {
            this.scState = scState;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddressInfo() {
            return addressInfo;
        }

        public void setAddressInfo(String addressInfo) {
            this.addressInfo = addressInfo;
        }

        public String getOrderRemarks() {
            return orderRemarks;
        }

        public void setOrderRemarks(String orderRemarks) {
            this.orderRemarks = orderRemarks;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDdCreatetime() {
            return ddCreatetime;
        }

        public void setDdCreatetime(String ddCreatetime) {
            this.ddCreatetime = ddCreatetime;
        }

        public String getFhCreatetime() {
            return fhCreatetime;
        }

        public void setFhCreatetime(String fhCreatetime) {
            this.fhCreatetime = fhCreatetime;
        }

        public String getShCreatetime() {
            return shCreatetime;
        }

        public void setShCreatetime(String shCreatetime) {
            this.shCreatetime = shCreatetime;
        }

        public String getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(String totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getUseProfit() {
            return useProfit;
        }

        public void setUseProfit(String useProfit) {
            this.useProfit = useProfit;
        }

        public String getFreeShipping() {
            return freeShipping;
        }

        public void setFreeShipping(String freeShipping) {
            this.freeShipping = freeShipping;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getSpmoney() {
            return spmoney;
        }

        public void setSpmoney(String spmoney) {
            this.spmoney = spmoney;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getExpressOrders() {
            return expressOrders;
        }

        public void setExpressOrders(String expressOrders) {
            this.expressOrders = expressOrders;
        }

        public String getExpress() {
            return express;
        }

        public void setExpress(String express) {
            this.express = express;
        }

        public List<ProListCommonBean> getProList() {
            return proList;
        }

        public void setProList(List<ProListCommonBean> proList) {
            this.proList = proList;
        }
    }

    /**
     * One logistics step.
     */
    public static class LogisticsInfoBean {

        /**
         * All three step fields are raw text. acceptTime is not parsed, so the order of the steps
         * rests only on the order of the list.
         */
        private String acceptStation;
        private String remark;
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }
    }
}
