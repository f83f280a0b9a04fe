/*
 * Carries the prepared box order that IBoxOrderConfirmView.creatReadyOrder receives: the order id
 * and time, money values as strings, a nested AddressBean and a list of UsedCouponListBean
 * coupons. That list feeds BoxSelectCouponRcyAdapter, which reads couType, amounts, dates and
 * isSelect on each row. UsedCouponListBean alone is Serializable and defines its own equals. That
 * equals compares only the fields the other coupon has set, so a partly filled coupon can match a
 * full one.
 */
package com.landalia.daolashop.business.box.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 说明:盒子结算对象
 */
public class BoxReadyOrderDataBean {

    /**
     * Address for the order; it is null until set, so readers must check it before using its
     * fields.
     */
    private AddressBean address;
    private String carriage;
    private String createTime;
    private String freeShipping;
    private String orderId;
    /**
     * totalSum, carriage, freeShipping and useProfit are strings; parse them before any sum, and
     * expect null when unset.
     */
    private String totalSum;
    private String useProfit;
    /**
     * Coupons shown by BoxSelectCouponRcyAdapter; null until set rather than an empty list.
     */
    private List<UsedCouponListBean> usedCouponList;

    public String getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(String totalSum) {
        this.totalSum = totalSum;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public String getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(String freeShipping) {
        this.freeShipping = freeShipping;
    }

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUseProfit() {
        return useProfit;
    }

    public void setUseProfit(String useProfit) {
        this.useProfit = useProfit;
    }

    public List<UsedCouponListBean> getUsedCouponList() {
        return usedCouponList;
    }

    /**
     * Keeps the passed list itself, so later edits to it, such as toggling isSelect, show through
     * this bean.
     */
    public void setUsedCouponList(List<UsedCouponListBean> usedCouponList) {
        this.usedCouponList = usedCouponList;
    }

    /**
     * All address values are strings with no checks; unlike UsedCouponListBean, this class is not
     * Serializable.
     */
    public static class AddressBean {

        private String adArea;
        private String adCity;
        private String adDefault;
        private String adDetail;
        private String adId;
        /**
         * adLat and adLng are strings, the same type IBoxOrderConfirmPresenter.validateAddress
         * takes for lat and lng.
         */
        private String adLat;
        private String adLng;
        private String adMobile;
        private String adProvince;
        private String adUser;
        private String syNum;

        public String getAdArea() {
            return adArea;
        }

        public void setAdArea(String adArea) {
            this.adArea = adArea;
        }

        public String getAdCity() {
            return adCity;
        }

        public void setAdCity(String adCity) {
            this.adCity = adCity;
        }

        public String getAdDefault() {
            return adDefault;
        }

        public void setAdDefault(String adDefault) {
            this.adDefault = adDefault;
        }

        public String getAdDetail() {
            return adDetail;
        }

        public void setAdDetail(String adDetail) {
            this.adDetail = adDetail;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdLat() {
            return adLat;
        }

        public void setAdLat(String adLat) {
            this.adLat = adLat;
        }

        public String getAdLng() {
            return adLng;
        }

        public void setAdLng(String adLng) {
            this.adLng = adLng;
        }

        public String getAdMobile() {
            return adMobile;
        }

        public void setAdMobile(String adMobile) {
            this.adMobile = adMobile;
        }

        public String getAdProvince() {
            return adProvince;
        }

        public void setAdProvince(String adProvince) {
            this.adProvince = adProvince;
        }

        public String getAdUser() {
            return adUser;
        }

        public void setAdUser(String adUser) {
            this.adUser = adUser;
        }

        public String getSyNum() {
            return syNum;
        }

        public void setSyNum(String syNum) {
            this.syNum = syNum;
        }
    }

    /**
     * Serializable, so instances can go through Java object serialization; every field is a string
     * except isSelect.
     */
    public static class UsedCouponListBean implements Serializable {

        private String couCondition;
        private String couDescription;
        private String couId;
        private String couMoney;
        private String couPic;
        private String couRange;
        private String couRangeDtl;
        /**
         * The values "0" to "3" choose the name and amount text in BoxSelectCouponRcyAdapter.
         */
        private String couType;
        private String endTime;
        private String getTime;
        private String isUse;
        private String lastDay;
        private String scrdId;
        private String state;
        private String useTime;

        public String getCouCondition() {
            return couCondition;
        }

        public void setCouCondition(String couCondition) {
            this.couCondition = couCondition;
        }

        public String getCouDescription() {
            return couDescription;
        }

        public void setCouDescription(String couDescription) {
            this.couDescription = couDescription;
        }

        public String getCouId() {
            return couId;
        }

        public void setCouId(String couId) {
            this.couId = couId;
        }

        public String getCouMoney() {
            return couMoney;
        }

        public void setCouMoney(String couMoney) {
            this.couMoney = couMoney;
        }

        public String getCouPic() {
            return couPic;
        }

        public void setCouPic(String couPic) {
            this.couPic = couPic;
        }

        public String getCouRange() {
            return couRange;
        }

        public void setCouRange(String couRange) {
            this.couRange = couRange;
        }

        public String getCouRangeDtl() {
            return couRangeDtl;
        }

        public void setCouRangeDtl(String couRangeDtl) {
            this.couRangeDtl = couRangeDtl;
        }

        public String getCouType() {
            return couType;
        }

        public void setCouType(String couType) {
            this.couType = couType;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getGetTime() {
            return getTime;
        }

        public void setGetTime(String getTime) {
            this.getTime = getTime;
        }

        public String getIsUse() {
            return isUse;
        }

        public void setIsUse(String isUse) {
            this.isUse = isUse;
        }

        public String getLastDay() {
            return lastDay;
        }

        public void setLastDay(String lastDay) {
            this.lastDay = lastDay;
        }

        public String getScrdId() {
            return scrdId;
        }

        public void setScrdId(String scrdId) {
            this.scrdId = scrdId;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        /**
         * A local selection flag outside the data fields. BoxSelectCouponRcyAdapter marks the row
         * selected from it. equals ignores it, so selected and unselected copies with the same
         * data compare equal.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        // Fields that are null on the other coupon are not compared
        @Override
        public boolean equals(Object object) {
            // Starts true, and only the checks below can turn it false; any non-coupon argument,
            // null included, gives false.
            boolean isEqual = true;
            if (object instanceof UsedCouponListBean) {
                UsedCouponListBean coupon = (UsedCouponListBean) object;
                // Each check compares the other coupon's value against this one's. If the other's
                // value is set but this one's is null, String.equals(null) is false, so the result
                // becomes false.
                if (coupon.getCouCondition() != null && !coupon.getCouCondition().equals(this.couCondition)) {
                    isEqual = false;
                }

                if (coupon.getCouDescription() != null && !coupon.getCouDescription().equals(this.couDescription)) {
                    isEqual = false;
                }

                // Example: the other coupon has couId "7" and everything else null, and this has
                // couId "7", so the result is true whatever this coupon's other values are; if the
                // other has couId "8", the result is false.
                if (coupon.getCouId() != null && !coupon.getCouId().equals(this.couId)) {
                    isEqual = false;
                }

                if (coupon.getCouMoney() != null && !coupon.getCouMoney().equals(this.couMoney)) {
                    isEqual = false;
                }
                // Only eight fields take part: couCondition, couDescription, couId, couMoney,
                // endTime, getTime, isUse and scrdId. couPic, couRange, couRangeDtl, couType,
                // lastDay, state and useTime never affect the result.
                if (coupon.getEndTime() != null && !coupon.getEndTime().equals(this.endTime)) {
                    isEqual = false;
                }
                if (coupon.getGetTime() != null && !coupon.getGetTime().equals(this.getTime)) {
                    isEqual = false;
                }
                if (coupon.getIsUse() != null && !coupon.getIsUse().equals(this.isUse)) {
                    isEqual = false;
                }
                // Because only the argument's nulls are skipped, a.equals(b) and b.equals(a) can
                // differ. A fully filled coupon equals an all-null one, but the all-null one does
                // not equal the full one.
                if (coupon.getScrdId() != null && !coupon.getScrdId().equals(this.scrdId)) {
                    isEqual = false;
                }
            } else {
                isEqual = false;
            }
            return isEqual;
        }
    }
}
