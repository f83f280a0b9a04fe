/*
 * Carries one refresh key, fixed at construction; receivers compare it with the keys they handle.
 */
package com.landalia.daolashop.business.eventbean;

/**
 * 列表刷新（"refresh"、"refreshOrderList"）
 */
public class RefreshEventBusBean {
    private String refresh;

    public RefreshEventBusBean(String refresh) {
        this.refresh = refresh;
    }

    public String getRefresh() {
        return refresh;
    }
}
