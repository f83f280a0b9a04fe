/*
 * The read-only reply of the WeChat unified order call: six strings with getters and no setters,
 * so only deserialization fills them, and a missing field reads back as null.
 */
package com.landalia.daolashop.business.personal.wallet.model;

/**
 * description:微信统一下单返回的数据
 */
public class WeChatUnifyOrderDataBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String paySign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
