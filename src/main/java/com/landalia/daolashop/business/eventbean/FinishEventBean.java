/*
 * Declares no fields, so an instance carries nothing beyond its type.
 */
package com.landalia.daolashop.business.eventbean;

public class FinishEventBean {
    public FinishEventBean() {
    }
}
