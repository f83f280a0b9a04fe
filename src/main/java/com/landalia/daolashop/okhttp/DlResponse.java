package com.landalia.daolashop.okhttp;

import java.io.Serializable;

/**
 * @Description:网络结果json包装类
 */

public class DlResponse<T> implements Serializable {
    /**
     * 数据实体类
     */
    public T data;
    /**
     * 返回编码
     */
    public String LaDao;
    /**
     * 时间的毫秒值
     */
    public String time;
    /**
     * 文字描述
     */
    public String info;

}
