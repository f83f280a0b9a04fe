/*
 * Carries the new nickname as given; it is fixed at construction and may be null.
 */
package com.landalia.daolashop.business.eventbean;

/**
 * 昵称修改
 */
public class ModifyNameEventBean {
    private String name;

    public ModifyNameEventBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
