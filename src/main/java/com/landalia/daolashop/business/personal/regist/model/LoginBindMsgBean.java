/*
 * Request body that LoginBindPresenter fills from its six arguments and posts to LOGIN_BIND when a
 * third-party login is first tied to a mobile account. Every field is a plain string set through
 * its setter, and none is checked or defaulted here, so whatever the caller passes, null included,
 * goes into the request as is.
 */
package com.landalia.daolashop.business.personal.regist.model;

/**
 * 首次通过第三方登陆 绑定信息
 */

public class LoginBindMsgBean {
    private String loginType;
    /**
     * Identifier from the third-party login, copied through unchanged.
     */
    private String unionId;
    private String memMobile;
    private String memPwd;
    private String memAvatarurl;
    private String memNickName;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getMemMobile() {
        return memMobile;
    }

    public void setMemMobile(String memMobile) {
        this.memMobile = memMobile;
    }

    public String getMemPwd() {
        return memPwd;
    }

    public void setMemPwd(String memPwd) {
        this.memPwd = memPwd;
    }

    public String getMemAvatarurl() {
        return memAvatarurl;
    }

    public void setMemAvatarurl(String memAvatarurl) {
        this.memAvatarurl = memAvatarurl;
    }

    public String getMemNickName() {
        return memNickName;
    }

    public void setMemNickName(String memNickName) {
        this.memNickName = memNickName;
    }
}
