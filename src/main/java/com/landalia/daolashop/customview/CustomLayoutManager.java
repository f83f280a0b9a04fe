/*
 * Makes a vertical LinearLayoutManager whose smoothScrollToPosition runs a custom
 * LinearSmoothScroller that moves more slowly per pixel.
 */
package com.landalia.daolashop.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 竖直的 LinearLayoutManager，平滑滚动比默认慢一些（给 CircleRecyclerView 用）。
 */
public class CustomLayoutManager extends LinearLayoutManager {

    public CustomLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is created on each call, because a smooth scroller is tied to one target
        // position.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel; the library default uses 25 in place of 100, so
                // scrolling is four times slower. At 480 dpi this gives about 0.21 ms per pixel,
                // so 1000 px takes roughly 208 ms.
                return 100f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
