/*
 * Request body for the box location search, carrying one string flag that
 * SelectBoxLocationPresenter fills in before posting.
 */
package com.landalia.daolashop.business.box.address.model;

/**
 * Description:选择盒子定位
 */
public class SelectBoxLocationMsgBean {

    /**
     * isAndroid : isAndroidBaiduMap
     */

    private String isAndroid;

    public String getIsAndroid() {
        return isAndroid;
    }

    public void setIsAndroid(String isAndroid) {
        this.isAndroid = isAndroid;
    }


}
