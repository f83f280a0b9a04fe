/*
 * Carries the server's reply for a pending order: money and weight totals as strings, the delivery
 * address in the nested AddressBean, and the coupons already applied as a list of the nested
 * UsedCouponListBean. The outer class and the address only store values. The one piece of logic is
 * the coupon equals, which matches field by field and treats the argument's null fields as
 * wildcards. Only the coupon type implements Serializable; this outer bean and its address do not.
 */
package com.landalia.daolashop.business.shop.order.model;

import java.io.Serializable;
import java.util.List;

public class ReadyOrderDataBean {
    /**
     * totalSum : 74
     * carriage : 0
     * freeShipping : 0
     * orderId : 20171114113303194
     * weight : 0.192
     * createTime : 20170911172422
     */

    private String totalSum;
    /**
     * Null until set; address fields are read through it, so callers need a null check when a
     * reply carries no address.
     */
    private AddressBean address;
    /**
     * Carriage and the other amount fields are strings; callers must parse them and handle null or
     * blank before doing any sum.
     */
    private String carriage;
    private String freeShipping;
    private String orderId;
    private String weight;
    private String createTime;
    /**
     * useProfit and overload are plain strings; the class puts no type or range on them, so their
     * allowed values depend on whoever sets them.
     */
    private String useProfit;
    private String overload;
    /**
     * Null until set; a missing coupon list is not replaced with an empty one.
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

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public String getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(String freeShipping) {
        this.freeShipping = freeShipping;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUseProfit() {
        return useProfit;
    }

    public void setUseProfit(String useProfit) {
        this.useProfit = useProfit;
    }

    public String getOverload() {
        return overload;
    }

    public void setOverload(String overload) {
        this.overload = overload;
    }

    public List<UsedCouponListBean> getUsedCouponList() {
        return usedCouponList;
    }

    public void setUsedCouponList(List<UsedCouponListBean> usedCouponList) {
        this.usedCouponList = usedCouponList;
    }

    /**
     * Delivery address kept entirely as strings. It has no equals of its own, so two instances
     * compare by identity.
     */
    public static class AddressBean {
        private String adArea;
        private String adCity;
        /**
         * adDefault is a string, not a boolean; the class does not limit which values it may hold.
         */
        private String adDefault;
        private String adDetail;
        private String adId;
        /**
         * Latitude and longitude stay text, so any map or distance use needs them parsed into
         * numbers first.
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
     * One applied coupon, with its terms, dates and scope as strings. It also has useTime and an
     * isSelect flag, neither of which appears in the sample above; isSelect defaults to false.
     */
    public static class UsedCouponListBean implements Serializable {
        /**
         * couId : 2017101909273939ffcdbe
         * couCondition : 满200可用
         * couMoney : 5
         * couType : 2
         * getTime : 2017-10-19
         * endTime : 2017-11-30
         * state : 进行中
         * couDescription : 使用时减5元
         * couPic : http://192.168.1.201:8051/static/images/coupon/coupon_98423.jpg
         * isUse : 1
         * scrdId : 20171030060757
         * lastDay : 0
         * couRange : 3
         * couRangeDtl : [{"id":"79","pattern":"0"}]
         */

        private String couId;
        private String couCondition;
        private String couMoney;
        private String couType;
        private String getTime;
        private String endTime;
        private String state;
        private String couDescription;
        private String couPic;
        private String isUse;
        private String scrdId;
        private String lastDay;
        private String couRange;
        /**
         * Scope detail is kept as raw text; the sample shows a JSON array, which this class stores
         * without parsing.
         */
        private String couRangeDtl;
        private String useTime;
        /**
         * Set through setSelect and read through isSelect. equals ignores it, so changing the
         * selection never changes whether two coupons match.
         */
        private boolean isSelect;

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

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Compares eight fields: condition, description, id, money, end time, get time, isUse and
         * scrdId. A null field on the argument matches anything, but a non-null argument field
         * must equal this object's field, and it never equals a null one. Example: this coupon has
         * couId "A" and couMoney "5". An argument with couId "A" and every other field null
         * returns true, while one with couMoney "10" returns false. Swapped, the all-null object's
         * equals returns false, because "A" is compared against null. Type, state, picture,
         * lastDay, range, range detail, use time and selection are never compared.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof UsedCouponListBean) {
                UsedCouponListBean info = (UsedCouponListBean) obj;
                return
                        (info.getCouCondition() == null || info.getCouCondition().equals(this.couCondition))
                                && (info.getCouDescription() == null || info.getCouDescription().equals(this.couDescription))
                                && (info.getCouId() == null || info.getCouId().equals(this.couId))
                                && (info.getCouMoney() == null || info.getCouMoney().equals(this.couMoney))
                                && (info.getEndTime() == null || info.getEndTime().equals(this.endTime))
                                && (info.getGetTime() == null || info.getGetTime().equals(this.getTime))
                                && (info.getIsUse() == null || info.getIsUse().equals(this.isUse))
                                && (info.getScrdId() == null || info.getScrdId().equals(this.scrdId));
            }
            // Reached for a null argument or for any object that is not a UsedCouponListBean.
            return false;
        }
    }
}
