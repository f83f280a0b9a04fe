/*
 * Login request body with the mobile number as typed and the password already encoded by the
 * caller; this class does no encoding itself.
 */
package com.landalia.daolashop.business.personal.login.model;

/**
 * 手机号登录请求参数（password 已用 DES 加密）
 */
public class PhoneNumLoginMsgBean {
    private String mobile;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
