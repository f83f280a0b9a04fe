/*
 * Request body pairing a mobile number with the security code the user typed.
 * VerifyMbilePresenter.verifyMobile posts it to VERITY_SECURITY_CODE, and the reply reaches the
 * view as a CommonDataBean.
 */
package com.landalia.daolashop.business.personal.regist.model;

/**
 * 验证 手机号码
 */

public class VerifyMobileMsgBean {
    /**
     * 手机号码
     */
    private String memMobile;
    /**
     * 验证码
     */
    private String securityCode;

    public String getMemMobile() {
        return memMobile;
    }

    public void setMemMobile(String memMobile) {
        this.memMobile = memMobile;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }
}
