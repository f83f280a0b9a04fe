/*
 * Mirrors the whole reply of the phone registration check: result code, message, time and a nested
 * data object with the isBind flag. All values are strings with plain getters and setters, so code
 * reading them must compare text, such as LaDao against "200000", not numbers.
 */
package com.landalia.daolashop.business.personal.regist.model;

/**
 * 检查手机号是否注册的完整报文：LaDao 为 "200000" 表示已注册
 */
public class CheckRegisterBean {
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
     * The nested payload stays null when the reply has no data, so check getData() before reading
     * isBind.
     */
    public static class DataBean {
        /**
         * isBind 为 "1" 表示该手机号已绑定过第三方账号
         */
        private String isBind;

        public String getIsBind() {
            return isBind;
        }

        public void setIsBind(String isBind) {
            this.isBind = isBind;
        }
    }
}
