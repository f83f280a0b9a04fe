package com.landalia.daolashop.business.personal.regist.model;

/**
 * 第三方注册请求参数，字段与 LoginBindMsgBean 相同
 */
public class ThirdRegisterMsgBean extends LoginBindMsgBean {
}
