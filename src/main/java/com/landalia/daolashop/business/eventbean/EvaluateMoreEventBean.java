/*
 * Declares no fields, so an instance carries nothing beyond its type.
 */
package com.landalia.daolashop.business.eventbean;

/**
 * 多条评论请求事件
 */

public class EvaluateMoreEventBean {
    public EvaluateMoreEventBean() {
    }

}
