/*
 * Serializable holder for a member's profile, with one getter and setter pair per field and no
 * validation or conversion. Every value is kept as a string, including sex, verification status
 * and the pay password flag.
 */
package com.landalia.daolashop.business.personal.personalmaterial.model;

import java.io.Serializable;

/**
 * Serializable lets the whole profile, the pay password field included, go through Java
 * serialization.
 */
public class PersonalInfoDataBean implements Serializable {


    /**
     * memNickname	昵称
     * memSex	性别
     * memMobile	手机
     * qq	qq
     * wechat	微信
     * memAvatarurl	头像地址
     * autoyType	是否认证
     * payPassword 是否设置支付密码
     */
    private String memNickname;// 昵称
    /**
     * Stored as whatever string arrives, and no mapping to labels happens here.
     */
    private String memSex;// 性别
    private String memMobile;// 手机
    private String qq;// qq
    private String weChat;// 微信
    private String memAvatarurl;// 头像地址
    /**
     * A status kept as text, and this class interprets none of its values.
     */
    private String autoyType;// 是否认证


    /**
     * Held as a string like the other flags, so callers compare text instead of testing a boolean.
     */
    private String payPassword;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getAutoyType() {
        return autoyType;
    }

    public void setAutoyType(String autoyType) {
        this.autoyType = autoyType;
    }

    public String getMemSex() {
        return memSex;
    }

    public void setMemSex(String memSex) {
        this.memSex = memSex;
    }

    public String getMemMobile() {
        return memMobile;
    }

    public void setMemMobile(String memMobile) {
        this.memMobile = memMobile;
    }

    public String getMemAvatarurl() {
        return memAvatarurl;
    }

    public void setMemAvatarurl(String memAvatarurl) {
        this.memAvatarurl = memAvatarurl;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public String getMemNickname() {
        return memNickname;
    }

    public void setMemNickname(String memNickname) {
        this.memNickname = memNickname;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

}
