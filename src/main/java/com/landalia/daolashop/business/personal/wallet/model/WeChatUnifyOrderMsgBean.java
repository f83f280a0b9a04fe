/*
 * A write-only request body for a WeChat unified order. Its field names are in snake_case, so a
 * serializer that uses field names emits those keys unchanged.
 */
package com.landalia.daolashop.business.personal.wallet.model;

/**
 * description:微信统一下单的Msg
 */
public class WeChatUnifyOrderMsgBean {
    private String body;
    private String out_trade_no;
    /**
     * total_fee is a string, and the setter stores it with no conversion or check.
     */
    private String total_fee;
    private String attach;
    private String spbill_create_ip;
    private String notify_url;
    private String trade_type;
    /**
     * fromType is the only int field, so it is written as a number and reads 0 if it is never set.
     */
    private int fromType;

    public void setBody(String body) {
        this.body = body;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setSpbill_create_ip(String spbill_create_ip) {
        this.spbill_create_ip = spbill_create_ip;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
