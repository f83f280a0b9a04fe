package com.landalia.daolashop.business.shop.order.model;

/**
 * Declares no fields. The comment only records a sample payload shape.
 */
public class ViableCouponDataBean {
    /**
     * couId : 2017101909293642746d19
     * couCondition : 满200可用
     * couMoney : 10
     * couType : 2
     * getTime : 2017-10-19
     * endTime : 2017-11-30
     * state : 进行中
     * couDescription : 使用时减10元
     * isUse : 1
     * scrdId : 20171025031757
     * lastDay : 0
     * couRange : 1
     * couRangeDtl : []
     */
}
