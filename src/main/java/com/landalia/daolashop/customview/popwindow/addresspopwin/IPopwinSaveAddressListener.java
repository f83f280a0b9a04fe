/*
 * Callback that receives the chosen province, city and district names.
 */
package com.landalia.daolashop.customview.popwindow.addresspopwin;

/**
 * 省市区选择结果的回调。
 */
public interface IPopwinSaveAddressListener {
    void popSaveData(String provinceName, String cityName, String districtName);
}
