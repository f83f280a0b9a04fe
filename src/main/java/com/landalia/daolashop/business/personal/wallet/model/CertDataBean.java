/*
 * A read-only holder for the returned order number in cert.
 */
package com.landalia.daolashop.business.personal.wallet.model;

/**
 * description:充值、下单返回的订单号
 */
public class CertDataBean {
    private String cert;

    public String getCert() {
        return cert;
    }
}
