/*
 * Builds five star ImageViews in a row and shows the first n as selected through setCountSelected.
 * Stars only respond to clicks while a listener is set; a click on star k selects k stars and then
 * notifies the listener.
 */
package com.landalia.daolashop.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landalia.daolashop.R;

/**
 * 五颗星的评分条。setCountSelected 显示选中的星数；设置了监听后点击第 k 颗星选中 k 颗并回调，
 * 没有监听时只用来显示。
 */
public class CustomRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }

    private OnRatingChangeListener onRatingChangeListener;
    private int countSelected;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 18dp star size and 3dp gap are converted to pixels with the screen density.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = gap;
            star.setLayoutParams(lp);
            // 1-based, so a click on the first star reports 1.
            final int index = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, clicks do not change the display.
                    if (onRatingChangeListener != null) {
                        setCountSelected(index);
                        onRatingChangeListener.onChange(index);
                    }
                }
            });
            // Stars start unclickable; setOnRatingChangeListener turns clicks on.
            star.setClickable(false);
            addView(star);
        }
        // The initial state is zero stars shown as selected.
        setCountSelected(0);
    }

    public void setCountSelected(int count) {
        // Clamps to 0–5, so 7 shows five stars and -1 shows none.
        countSelected = Math.max(0, Math.min(STAR_COUNT, count));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < countSelected ? R.drawable.star_selected : R.drawable.star_unselected);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
        // Setting null makes the stars unclickable again, turning the bar into a display only.
        for (int i = 0; i < STAR_COUNT; i++) {
            getChildAt(i).setClickable(listener != null);
        }
    }
}
