/*
 * Base callbacks every presenter view offers: hide the loading dialog and close the screen.
 */
package com.landalia.daolashop.base;

/**
 * 所有View接口的基础：关闭加载框、关闭页面
 */
public interface IBasePresenterView {

    void dialogDisMiss();

    void finishActivity();
}
