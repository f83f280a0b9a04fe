/*
 * Request payload for a profile change. It carries a type plus nickname, avatar address and sex as
 * strings, with no check on which fields are filled.
 */
package com.landalia.daolashop.business.personal.personalmaterial.model;

public class PersonalModifyMatetialMsgBean {
    /**
     * memNickname	昵称
     *
     * type	所属类型
     *
     * memSex	性别
     */
    private String type;
    private String memNickname;
    /**
     * This is the only field not listed in the Javadoc above. It is held like the others, and
     * nothing here ties it to type.
     */
    private String memAvatarurl;
    private String memSex;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMemNickname() {
        return memNickname;
    }

    public void setMemNickname(String memNickname) {
        this.memNickname = memNickname;
    }

    public String getMemAvatarurl() {
        return memAvatarurl;
    }

    public void setMemAvatarurl(String memAvatarurl) {
        this.memAvatarurl = memAvatarurl;
    }

    public String getMemSex() {
        return memSex;
    }

    public void setMemSex(String memSex) {
        this.memSex = memSex;
    }
}
