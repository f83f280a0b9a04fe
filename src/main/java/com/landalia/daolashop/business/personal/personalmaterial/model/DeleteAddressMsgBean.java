/*
 * Holds the one address id a delete request needs; the set-default request inherits it unchanged.
 */
package com.landalia.daolashop.business.personal.personalmaterial.model;

/**
 * 删除收货地址请求参数
 */
public class DeleteAddressMsgBean {
    private String adId;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
