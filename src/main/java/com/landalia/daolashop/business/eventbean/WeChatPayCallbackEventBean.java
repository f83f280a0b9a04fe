/*
 * The no-argument constructor leaves tag null, while the other constructor carries the failure
 * text.
 */
package com.landalia.daolashop.business.eventbean;

/**
 * 微信支付结果：tag为空表示成功，否则为失败信息
 */
public class WeChatPayCallbackEventBean {
    private String tag;

    public WeChatPayCallbackEventBean() {
    }

    public WeChatPayCallbackEventBean(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
