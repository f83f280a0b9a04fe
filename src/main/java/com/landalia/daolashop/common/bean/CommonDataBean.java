/*
 * Mirrors the full reply envelope with four string fields: the LaDao result code, an info message,
 * a time, and data kept as raw text rather than parsed into a bean.
 */
package com.landalia.daolashop.common.bean;

/**
 * 不经DlResponse包装的完整返回，调用方自己判断LaDao
 */
public class CommonDataBean {
    /**
     * The field name is capitalised, and its setter assigns it without this, which works because
     * the parameter is named laDao.
     */
    private String LaDao;
    private String info;
    private String time;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
