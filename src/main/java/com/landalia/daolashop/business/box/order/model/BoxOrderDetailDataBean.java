/*
 * Holds the box order detail that IOrderDetailView.getOrderDetail receives. An outer wrapper
 * carries the order in its single field boxOnlineVo. BoxOnlineVoBean keeps every value as a
 * string, amounts and times included, with plain getters and setters. It also keeps proList, a
 * list of ProListCommonBean items. Nothing is parsed, checked or defaulted, so readers must handle
 * null and number parsing themselves.
 */
package com.landalia.daolashop.business.box.order.model;

import com.landalia.daolashop.business.shop.order.model.ProListCommonBean;

import java.util.List;

public class BoxOrderDetailDataBean {

    /**
     * Null until set, so code reading the detail must check it before calling any of its getters.
     */
    private BoxOnlineVoBean boxOnlineVo;

    /**
     * Returns the same object last set, so edits made through it change this bean.
     */
    public BoxOnlineVoBean getBoxOnlineVo() {
        return boxOnlineVo;
    }

    public void setBoxOnlineVo(BoxOnlineVoBean boxOnlineVo) {
        this.boxOnlineVo = boxOnlineVo;
    }

    /**
     * Static nested, so it can be built without an outer instance; each field starts null.
     */
    public static class BoxOnlineVoBean {

        private String orderId;
        private String spId;
        private String totalQuantity;
        /**
         * totalPrice, couponMoney, carriage and payMoney are strings; arithmetic needs parsing
         * first, and Double.parseDouble throws on null or an empty string.
         */
        private String totalPrice;
        private String addressInfo;
        private String couponId;
        private String couponMoney;
        /**
         * freeShipping and useProfit are strings as well, and this class accepts any value for
         * them.
         */
        private String freeShipping;
        private String useProfit;
        private String carriage;
        private String deliverPhone;
        private String deliverUser;
        private String weight;
        private String payMoney;
        private String orderRemarks;
        /**
         * The four time fields shCreatetime, ddCreatetime, createtime and fhCreatetime are kept
         * exactly as received, with no format imposed.
         */
        private String shCreatetime;
        /**
         * sdState is a free string; nothing here restricts its values.
         */
        private String sdState;
        private String userName;
        private String mobile;
        private String ddCreatetime;
        private String createtime;
        private String fhCreatetime;
        /**
         * Null until set, which is not the same as an empty list.
         */
        private List<ProListCommonBean> proList;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSpId() {
            return spId;
        }

        public void setSpId(String spId) {
            this.spId = spId;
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

        public String getAddressInfo() {
            return addressInfo;
        }

        public void setAddressInfo(String addressInfo) {
            this.addressInfo = addressInfo;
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

        public String getFreeShipping() {
            return freeShipping;
        }

        public void setFreeShipping(String freeShipping) {
            this.freeShipping = freeShipping;
        }

        public String getUseProfit() {
            return useProfit;
        }

        public void setUseProfit(String useProfit) {
            this.useProfit = useProfit;
        }

        public String getCarriage() {
            return carriage;
        }

        public void setCarriage(String carriage) {
            this.carriage = carriage;
        }

        public String getDeliverPhone() {
            return deliverPhone;
        }

        public void setDeliverPhone(String deliverPhone) {
            this.deliverPhone = deliverPhone;
        }

        public String getDeliverUser() {
            return deliverUser;
        }

        public void setDeliverUser(String deliverUser) {
            this.deliverUser = deliverUser;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getOrderRemarks() {
            return orderRemarks;
        }

        public void setOrderRemarks(String orderRemarks) {
            this.orderRemarks = orderRemarks;
        }

        public String getShCreatetime() {
            return shCreatetime;
        }

        public void setShCreatetime(String shCreatetime) {
            this.shCreatetime = shCreatetime;
        }

        public String getSdState() {
            return sdState;
        }

        public void setSdState(String sdState) {
            this.sdState = sdState;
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

        public String getDdCreatetime() {
            return ddCreatetime;
        }

        public void setDdCreatetime(String ddCreatetime) {
            this.ddCreatetime = ddCreatetime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getFhCreatetime() {
            return fhCreatetime;
        }

        public void setFhCreatetime(String fhCreatetime) {
            this.fhCreatetime = fhCreatetime;
        }

        /**
         * Returns the stored list itself, so changes the caller makes alter this bean's list.
         */
        public List<ProListCommonBean> getProList() {
            return proList;
        }

        /**
         * Keeps the given reference, not a copy; later changes to the passed list show through
         * getProList.
         */
        public void setProList(List<ProListCommonBean> proList) {
            this.proList = proList;
        }
    }
}
