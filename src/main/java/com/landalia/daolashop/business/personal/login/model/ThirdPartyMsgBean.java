/*
 * Request body naming the login provider and its unionId. Neither value is checked here, so any
 * other loginType is sent unchanged.
 */
package com.landalia.daolashop.business.personal.login.model;

/**
 * 第三方登录请求参数：loginType 为 "WECHAT" 或 "QQ"
 */
public class ThirdPartyMsgBean {
    private String loginType;
    private String unionId;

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
}
