package com.landalia.daolashop.business.personal.regist.model;

import com.landalia.daolashop.business.personal.login.model.LoginDataBean;

/**
 * 注册返回的 data（jsessionid 已用默认密钥加密）
 */
public class RegisterDataBean extends LoginDataBean {
}
