/*
 * Request body for asking for a security code; it carries only the mobile number.
 */
package com.landalia.daolashop.business.personal.regist.model;

public class GetVerifycodeMsgBean {
    /**
     * 手机号码
     */
    private String memMobile;

    public String getMemMobile() {
        return memMobile;
    }

    public void setMemMobile(String memMobile) {
        this.memMobile = memMobile;
    }
}
