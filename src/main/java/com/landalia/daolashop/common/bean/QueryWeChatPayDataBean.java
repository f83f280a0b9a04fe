/*
 * Holds a single trade_state string from the pay order query. It starts null and is read through
 * getTrade_state.
 */
package com.landalia.daolashop.common.bean;

/**
 * 微信支付订单查询结果（只看LaDao）
 */
public class QueryWeChatPayDataBean {
    private String trade_state;

    public String getTrade_state() {
        return trade_state;
    }

    public void setTrade_state(String trade_state) {
        this.trade_state = trade_state;
    }
}
