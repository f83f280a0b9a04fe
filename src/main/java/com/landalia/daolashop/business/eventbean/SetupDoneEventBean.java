/*
 * Both values are set in the constructor and have no setters, so a receiver can check tag before
 * reading state.
 */
package com.landalia.daolashop.business.eventbean;

/**
 * 设置完成（tag：payPassword、autonymType、thirdPartyBind…；state：新状态）
 */
public class SetupDoneEventBean {
    private String tag;
    private String state;

    public SetupDoneEventBean(String tag, String state) {
        this.tag = tag;
        this.state = state;
    }

    public String getTag() {
        return tag;
    }

    public String getState() {
        return state;
    }
}
