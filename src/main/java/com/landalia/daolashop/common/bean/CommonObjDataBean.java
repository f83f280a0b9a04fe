package com.landalia.daolashop.common.bean;

/**
 * 不读取内容的对象data
 */
public class CommonObjDataBean {
}
