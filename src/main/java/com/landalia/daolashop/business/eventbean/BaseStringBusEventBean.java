/*
 * Holds a single mutable string, set by the constructor or by setStr. The no-argument constructor
 * leaves it null.
 */
package com.landalia.daolashop.business.eventbean;

public class BaseStringBusEventBean {
    private String str;

    public BaseStringBusEventBean(String str) {
        this.str = str;
    }
    public BaseStringBusEventBean(){}

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
