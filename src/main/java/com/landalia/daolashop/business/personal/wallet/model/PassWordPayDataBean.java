package com.landalia.daolashop.business.personal.wallet.model;

/**
 * description:提现成功返回的数据（不读取任何字段，非空即成功）
 */
public class PassWordPayDataBean {
}
