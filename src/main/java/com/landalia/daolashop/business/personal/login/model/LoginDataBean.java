/*
 * Serializable holder for a login result with jsessionid, memAvatarurl and memNickname. Each field
 * is a plain String with a getter and setter and no checks, so any of them may be null.
 */
package com.landalia.daolashop.business.personal.login.model;

import java.io.Serializable;

public class LoginDataBean implements Serializable {
    private String jsessionid;
    private String memAvatarurl;
    private String memNickname;

    public String getJsessionid() {
        return jsessionid;
    }

    public void setJsessionid(String jsessionid) {
        this.jsessionid = jsessionid;
    }

    public String getMemAvatarurl() {
        return memAvatarurl;
    }

    public void setMemAvatarurl(String memAvatarurl) {
        this.memAvatarurl = memAvatarurl;
    }

    public String getMemNickname() {
        return memNickname;
    }

    public void setMemNickname(String memNickname) {
        this.memNickname = memNickname;
    }
}
