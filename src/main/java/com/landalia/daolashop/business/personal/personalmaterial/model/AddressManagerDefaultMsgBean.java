package com.landalia.daolashop.business.personal.personalmaterial.model;

/**
 * 设置默认收货地址请求参数（adId）
 */
public class AddressManagerDefaultMsgBean extends DeleteAddressMsgBean {
}
