/*
 * Returns the display width and height in pixels, taken from the display metrics of the context's
 * resources.
 */
package com.landalia.daolashop.util;

import android.content.Context;

/**
 * 屏幕尺寸（像素）
 */
public class DisplayUtil {

    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
