/*
 * Mirrors CircularViewMode by flipping direction(), so children shift right instead of left.
 */
package com.landalia.daolashop.customview.circlercy;

/**
 * CircularViewMode 的镜像：圆弧向左凸出，离中心越远的子控件越向右偏。
 */
public class CircularViewRTLMode extends CircularViewMode {

    @Override
    protected int direction() {
        return -1;
    }
}
