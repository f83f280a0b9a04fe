/*
 * Mirrors the whole reply of a profile change: the LaDao result code, the info message, the time
 * and a nested data object. Each field is a plain string read and written through getters and
 * setters, and data stays null until it is set.
 */
package com.landalia.daolashop.business.personal.personalmaterial.model;

/**
 * 修改个人资料的完整报文；修改头像时 data.memAvatarurl 为新头像地址
 */
public class PersonalModifyMatetialDataBean {
    private String LaDao;
    private String info;
    private String time;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The nested payload carries only the avatar URL, so no other changed profile field is read
     * back from the reply.
     */
    public static class DataBean {
        private String memAvatarurl;

        public String getMemAvatarurl() {
            return memAvatarurl;
        }

        public void setMemAvatarurl(String memAvatarurl) {
            this.memAvatarurl = memAvatarurl;
        }
    }
}
