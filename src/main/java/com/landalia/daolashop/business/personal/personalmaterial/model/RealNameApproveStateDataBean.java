/*
 * Holds the real name and ID card number as strings; RealNameApproveMsgBean extends it, so the
 * request and the stored state share these two fields.
 */
package com.landalia.daolashop.business.personal.personalmaterial.model;

/**
 * 已提交的实名认证信息
 */
public class RealNameApproveStateDataBean {
    private String realName;
    private String idCard;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
