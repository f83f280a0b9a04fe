package com.landalia.daolashop.business.shop.detail.model;

import java.util.List;

/**
 * Whole reply of the product detail call (read by JsonBaseCallback, not wrapped in DlResponse): count is
 * the cart badge, data holds one entry per spec.
 */
public class ShopProductDetailBean {

    private String LaDao;
    private String info;
    private String time;
    private String count;
    private List<ShopProductDetailDataBean> data;

    public String getLaDao() {
        return LaDao;
    }

    public void setLaDao(String LaDao) {
        this.LaDao = LaDao;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ShopProductDetailDataBean> getData() {
        return data;
    }

    public void setData(List<ShopProductDetailDataBean> data) {
        this.data = data;
    }
}
