package com.landalia.daolashop.business.personal.regist.model;

import com.landalia.daolashop.business.personal.login.model.LoginDataBean;

/**
 * 绑定登录返回的 data（jsessionid 已用默认密钥加密）
 */
public class LoginBindDataBean extends LoginDataBean {
}
