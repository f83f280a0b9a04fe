package com.landalia.daolashop.business.personal.regist.model;

import com.landalia.daolashop.business.personal.login.model.LoginDataBean;

/**
 * 设置密码返回的 data（jsessionid 已用默认密钥加密）
 */
public class SetPasswordBean extends LoginDataBean {
}
