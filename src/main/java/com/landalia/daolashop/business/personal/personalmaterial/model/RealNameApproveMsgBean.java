package com.landalia.daolashop.business.personal.personalmaterial.model;

/**
 * 实名认证请求参数（realName, idCard）
 */
public class RealNameApproveMsgBean extends RealNameApproveStateDataBean {
}
