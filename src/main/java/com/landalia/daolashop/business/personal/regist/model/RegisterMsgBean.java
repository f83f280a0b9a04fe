/*
 * Request body for plain mobile-and-password registration, built by SetPasswordPresenter.register
 * and posted to REGISTER.
 */
package com.landalia.daolashop.business.personal.regist.model;

/**
 * 用户注册接口
 */

public class RegisterMsgBean {

    private String memMobile;
    private String memPwd;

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
}
