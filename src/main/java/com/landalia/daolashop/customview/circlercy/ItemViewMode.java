/*
 * Strategy that sets one child's transform from its position in the parent list.
 */
package com.landalia.daolashop.customview.circlercy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 按子控件在列表中的位置对它做变换（位移、缩放）。
 */
public interface ItemViewMode {
    void applyToView(View v, RecyclerView parent);
}
