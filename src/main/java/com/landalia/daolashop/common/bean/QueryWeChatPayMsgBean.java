/*
 * Holds the two request values for a pay order query: the order_no string and an int fromType,
 * which is 0 when never set.
 */
package com.landalia.daolashop.common.bean;

/**
 * 查询微信支付订单 {"order_no","fromType"}
 */
public class QueryWeChatPayMsgBean {
    private String order_no;
    private int fromType;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
