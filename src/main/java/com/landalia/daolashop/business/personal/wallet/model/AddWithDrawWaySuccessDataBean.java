/*
 * Holds the real name field of a card binding reply; the binding presenter reports success without
 * reading it.
 */
package com.landalia.daolashop.business.personal.wallet.model;

/**
 * description:填写银行卡信息成功后的数据Bean
 */
public class AddWithDrawWaySuccessDataBean {
    private String memRealname;

    public String getMemRealname() {
        return memRealname;
    }

    public void setMemRealname(String memRealname) {
        this.memRealname = memRealname;
    }
}
