/*
 * Declares no fields, so an instance carries nothing beyond its type.
 */
package com.landalia.daolashop.business.eventbean;

/**
 * 登录拦截事件
 */

public class LoginInterceptEventBean {
    public LoginInterceptEventBean() {
    }
}
