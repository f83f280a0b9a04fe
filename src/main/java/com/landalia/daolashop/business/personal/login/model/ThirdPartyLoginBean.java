/*
 * Mirrors the whole response envelope: three text fields and the login data. The field LaDao
 * starts with a capital letter, so a name-based parser must match that exact key.
 */
package com.landalia.daolashop.business.personal.login.model;

/**
 * 第三方登录返回的完整报文
 */
public class ThirdPartyLoginBean {
    private String LaDao;
    private String info;
    private String time;
    private LoginDataBean data;

    public String getLaDao() {
        return LaDao;
    }

    public void setLaDao(String laDao) {
        LaDao = laDao;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public LoginDataBean getData() {
        return data;
    }

    public void setData(LoginDataBean data) {
        this.data = data;
    }
}
