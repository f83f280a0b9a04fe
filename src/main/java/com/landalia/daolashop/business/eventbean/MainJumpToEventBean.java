/*
 * Both values come from a constructor and there are no setters. The one-argument form leaves tag
 * null.
 */
package com.landalia.daolashop.business.eventbean;

/**
 * 主页跳转到指定标签；index小于0时回到登录前想去的标签，tag为"shop"/"box"时切换到对应的底栏
 */
public class MainJumpToEventBean {
    private int index;
    private String tag;

    public MainJumpToEventBean(int index) {
        this.index = index;
    }

    public MainJumpToEventBean(int index, String tag) {
        this.index = index;
        this.tag = tag;
    }

    public int getIndex() {
        return index;
    }

    public String getTag() {
        return tag;
    }
}
