package com.landalia.daolashop.business.personal.personalmaterial.model;

import com.landalia.daolashop.common.bean.CommonDataBean;

/**
 * 验证登录/支付密码的完整报文（LaDao, info, time）
 */
public class CheckPasswordDataBean extends CommonDataBean {
}
