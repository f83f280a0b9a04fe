/*
 * Bends a vertical list into an arc: each child's vertical distance from the centre sets a
 * horizontal circular shift, signed by direction(), and a scale that falls linearly to minScale at
 * the top or bottom edge.
 */
package com.landalia.daolashop.customview.circlercy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表弯成一段向右凸出的圆弧：离中心越远的子控件越向左偏、越小。
 */
public class CircularViewMode implements ItemViewMode {
    private final float minScale = 0.6f;

    @Override
    public void applyToView(View v, RecyclerView parent) {
        float halfHeight = parent.getHeight() / 2f;
        if (halfHeight <= 0) {
            return;
        }
        float radius = halfHeight * 1.2f;
        float dy = (v.getTop() + v.getHeight() / 2f) - halfHeight;
        // Clamping to the radius keeps the square root's argument non-negative; beyond that
        // distance the shift stays equal to the radius.
        float d = Math.min(Math.abs(dy), radius);
        float shift = radius - (float) Math.sqrt(radius * radius - d * d);
        v.setPivotX(v.getWidth() / 2f);
        v.setPivotY(v.getHeight() / 2f);
        v.setTranslationX(direction() * -shift);
        float scale = 1 - (1 - minScale) * Math.min(1f, Math.abs(dy) / halfHeight);
        v.setScaleX(scale);
        v.setScaleY(scale);
    }

    /** 1 表示向右凸，-1 表示向左凸。 */
    protected int direction() {
        return 1;
    }
}
