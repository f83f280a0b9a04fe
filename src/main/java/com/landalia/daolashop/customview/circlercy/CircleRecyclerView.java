/*
 * RecyclerView that reapplies an optional ItemViewMode to each attached child after every layout
 * and scroll, so each child's transform follows its position. With looping on, it jumps to the
 * middle position, but only when the adapter reports exactly Integer.MAX_VALUE items. With centre
 * forcing on, reaching the idle state smooth-scrolls the child nearest the centre onto the centre,
 * along the layout manager's scroll axis.
 */
package com.landalia.daolashop.customview.circlercy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧列表：布局后和滚动时把 ItemViewMode 用到每个子控件上；needLoop 时从（无限长的）适配器中间开始；
 * needCenterForce 时停止滚动后把离中心最近的子控件滚到中心。
 */
public class CircleRecyclerView extends RecyclerView {
    private ItemViewMode mViewMode;
    private boolean mNeedLoop;
    private boolean mNeedCenterForce;

    public CircleRecyclerView(Context context) {
        this(context, null);
    }

    public CircleRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setViewMode(ItemViewMode mode) {
        mViewMode = mode;
        applyViewMode();
    }

    public void setNeedLoop(boolean needLoop) {
        mNeedLoop = needLoop;
        scrollToMiddleIfLoop();
    }

    public void setNeedCenterForce(boolean needCenterForce) {
        mNeedCenterForce = needCenterForce;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        scrollToMiddleIfLoop();
    }

    /**
     * Called from both setNeedLoop and setAdapter, so the jump happens whichever of the two is set
     * last; with MAX_VALUE items it lands on position 1073741823.
     */
    private void scrollToMiddleIfLoop() {
        if (mNeedLoop && getAdapter() != null && getAdapter().getItemCount() == Integer.MAX_VALUE) {
            scrollToPosition(Integer.MAX_VALUE / 2);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyViewMode();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyViewMode();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // When the smooth scroll ends, the idle state arrives again; a child that is already
        // centred gives distance 0 and starts no further scroll.
        if (state == SCROLL_STATE_IDLE && mNeedCenterForce) {
            View nearest = findViewNearestCenter();
            if (nearest != null) {
                // Without a layout manager, or when the manager cannot scroll vertically, the
                // horizontal axis is used.
                boolean vertical = getLayoutManager() != null && getLayoutManager().canScrollVertically();
                // Example: height 1000, child top 600 and child height 200 give centre 700 and
                // distance 200, so scrolling by +200 moves that child up onto the centre.
                int distance = vertical
                        ? (nearest.getTop() + nearest.getHeight() / 2) - getHeight() / 2
                        : (nearest.getLeft() + nearest.getWidth() / 2) - getWidth() / 2;
                if (distance != 0) {
                    if (vertical) {
                        smoothScrollBy(0, distance);
                    } else {
                        smoothScrollBy(distance, 0);
                    }
                }
            }
        }
    }

    private View findViewNearestCenter() {
        boolean vertical = getLayoutManager() != null && getLayoutManager().canScrollVertically();
        View nearest = null;
        // Starting at MAX_VALUE lets the first child win; ties keep the earlier child, and a list
        // with no children returns null.
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int d = vertical
                    ? Math.abs((child.getTop() + child.getHeight() / 2) - getHeight() / 2)
                    : Math.abs((child.getLeft() + child.getWidth() / 2) - getWidth() / 2);
            if (d < min) {
                min = d;
                nearest = child;
            }
        }
        return nearest;
    }

    private void applyViewMode() {
        if (mViewMode == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            mViewMode.applyToView(getChildAt(i), this);
        }
    }
}
