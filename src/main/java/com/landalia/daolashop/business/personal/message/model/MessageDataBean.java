/*
 * Holds one push message's extras as five text fields, filled through setters by whatever parses
 * them. A field missing from the message stays null.
 */
package com.landalia.daolashop.business.personal.message.model;

/**
 * 极光推送自定义消息的附加字段（cn.jpush.android.EXTRA）
 * type: "1" 优惠券，"2" 网页，"3" 系统消息
 */
public class MessageDataBean {
    private String mid;
    private String productId;
    /**
     * Compare as text; an unknown or null type matches none of the three listed values.
     */
    private String type;
    private String htmlUrl;
    private String currentTime;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
