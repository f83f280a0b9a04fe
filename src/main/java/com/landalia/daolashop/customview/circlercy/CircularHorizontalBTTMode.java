/*
 * Bends a horizontal list into an arc: each child's distance from the centre sets a circular
 * downward shift and a scale that falls to minScale.
 */
package com.landalia.daolashop.customview.circlercy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 水平列表弯成一段向上凸出的圆弧：离中心越远的子控件越向下偏、越小。
 */
public class CircularHorizontalBTTMode implements ItemViewMode {
    private final float minScale = 0.6f;

    @Override
    public void applyToView(View v, RecyclerView parent) {
        float halfWidth = parent.getWidth() / 2f;
        if (halfWidth <= 0) {
            return;
        }
        float radius = halfWidth * 1.2f;
        float dx = (v.getLeft() + v.getWidth() / 2f) - halfWidth;
        float d = Math.min(Math.abs(dx), radius);
        // Width 1000 gives radius 600; a centre offset of 300 gives shift 600-√270000≈80.4 and
        // scale 0.76.
        float shift = radius - (float) Math.sqrt(radius * radius - d * d);
        v.setPivotX(v.getWidth() / 2f);
        v.setPivotY(v.getHeight() / 2f);
        v.setTranslationY(shift);
        float scale = 1 - (1 - minScale) * Math.min(1f, Math.abs(dx) / halfWidth);
        v.setScaleX(scale);
        v.setScaleY(scale);
    }
}
