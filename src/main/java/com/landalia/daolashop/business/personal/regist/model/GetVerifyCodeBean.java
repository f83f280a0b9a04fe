package com.landalia.daolashop.business.personal.regist.model;

import com.landalia.daolashop.common.bean.CommonDataBean;

/**
 * 获取验证码的完整报文（LaDao, info, time）
 */
public class GetVerifyCodeBean extends CommonDataBean {
}
