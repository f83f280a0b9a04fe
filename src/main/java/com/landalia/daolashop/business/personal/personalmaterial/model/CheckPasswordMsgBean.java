/*
 * A plain holder for a password check request: both values are strings set and read unchanged, and
 * nothing here checks the type code or the encryption.
 */
package com.landalia.daolashop.business.personal.personalmaterial.model;

/**
 * 验证密码请求参数：type "0" 登录密码，"1" 支付密码；password 已用 DES 加密
 */
public class CheckPasswordMsgBean {
    private String type;
    private String password;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
