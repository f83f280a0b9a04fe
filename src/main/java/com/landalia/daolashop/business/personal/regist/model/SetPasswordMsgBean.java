/*
 * Request body for resetting a password: SetPasswordPresenter.setPassword fills the mobile number
 * and new password, then posts it to FORGET_USER_PWD.
 */
package com.landalia.daolashop.business.personal.regist.model;

public class SetPasswordMsgBean {
    /**
     * 新密码
     */
    private String newPwd;
    /**
     * 电话号码
     */
    private String memMobile;

    public String getMemMobile() {
        return memMobile;
    }

    public void setMemMobile(String memMobile) {
        this.memMobile = memMobile;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
