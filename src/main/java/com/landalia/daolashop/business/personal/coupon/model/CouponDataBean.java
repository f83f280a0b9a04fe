/*
 * Holds one coupon as the coupon-list response decodes it, with every field kept as a String,
 * including amounts, the type code and the day count. CouponRcyAdapter reads it through the
 * getters. couType picks the title and amount format, lastDay drives the expiry reminder, and
 * state fills the range label.
 */
package com.landalia.daolashop.business.personal.coupon.model;

/**
 * description：coupon all dataBean
 */
public class CouponDataBean {

   /**
    * This is the threshold in the full-reduction text; condition 100 with money 10 reads as
    * 满100减10.
    */
   private String couCondition;
   private String couDescription;
   private String couId;
   /**
    * Holds the reduction amount, or for type "3" the discount figure, which the adapter shows
    * followed by 折. It is kept as text and shown unchanged.
    */
   private String couMoney;
   private String couPic;
   private String couRange;
   private String couRangeDtl;
   private String couStyle;
   private String couType; //0满减1免邮2直减 3折扣
   private String endTime;
   private String getTime;
   private String isUse;
   /**
    * Days left before expiry, as text. The adapter hides the reminder for "0" or above 7, and any
    * other value must parse as an integer.
    */
   private String lastDay;
   private String scrdId;
   /**
    * The adapter puts this in the row's range label in place of couRange.
    */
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

   public String getCouStyle() {
      return couStyle;
   }

   public void setCouStyle(String couStyle) {
      this.couStyle = couStyle;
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
}
