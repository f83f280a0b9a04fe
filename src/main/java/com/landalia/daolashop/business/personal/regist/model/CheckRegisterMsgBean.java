/*
 * Request body for the check of whether a mobile number is registered; VerifyMbilePresenter fills
 * both fields and serializes the bean to JSON with Gson.
 */
package com.landalia.daolashop.business.personal.regist.model;

public class CheckRegisterMsgBean {
    String memMobile;
    String loginType;

    public String getMemMobile() {
        return memMobile;
    }

    public void setMemMobile(String memMobile) {
        this.memMobile = memMobile;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
