/*
 * Stores one push message as a greenDAO entity row. Every field except the local id and the read
 * flag is a String, and nothing here parses type or currentTime, so they can only be compared as
 * text.
 */
package com.landalia.daolashop.common.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 推送消息（type：1 优惠券，2 网页，3 系统；currentTime：yyyy/MM/dd）
 */
@Entity
public class MessageBean {

    /**
     * Local row key, assigned by the database when null on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Kept separate from the local id; no uniqueness is enforced here.
     */
    private String mid;
    private String productId;
    private String type;
    private String htmlUrl;
    private String currentTime;
    private String title;
    private String content;
    private String user;
    /**
     * Defaults to false for messages built with the no-argument constructor.
     */
    private boolean isRead;

    /**
     * Sets all ten fields in declaration order.
     */
    public MessageBean(Long id, String mid, String productId, String type, String htmlUrl, String currentTime, String title, String content, String user, boolean isRead) {
        this.id = id;
        this.mid = mid;
        this.productId = productId;
        this.type = type;
        this.htmlUrl = htmlUrl;
        this.currentTime = currentTime;
        this.title = title;
        this.content = content;
        this.user = user;
        this.isRead = isRead;
    }

    /**
     * Leaves every string null and isRead false.
     */
    public MessageBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMid() {
        return this.mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHtmlUrl() {
        return this.htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getCurrentTime() {
        return this.currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser() {
        return this.user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
