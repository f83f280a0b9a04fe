// Stand-in for YViewPager (cn.youngkaaa.yviewpager): a support ViewPager that pages vertically (default) or horizontally.
package cn.youngkaaa.yviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class YViewPager extends ViewPager {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private int direction = VERTICAL;

    public YViewPager(Context context) {
        this(context, null);
    }

    public YViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDirection(VERTICAL);
    }

    public void setDirection(int direction) {
        this.direction = direction;
        if (direction == VERTICAL) {
            setOverScrollMode(OVER_SCROLL_NEVER);
            setPageTransformer(true, new VerticalTransformer());
        } else {
            setPageTransformer(false, null);
        }
    }

    public int getDirection() {
        return direction;
    }

    /** 页面横向排布，用平移把它们摆成上下排布 */
    private static class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
            } else {
                page.setAlpha(1f);
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        }
    }

    /** 纵向时把手势的 x/y 对调，让上下滑动驱动横向翻页 */
    private MotionEvent swapXY(MotionEvent ev) {
        float w = getWidth();
        float h = getHeight();
        if (w == 0 || h == 0) return ev;
        float newX = ev.getY() / h * w;
        float newY = ev.getX() / w * h;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (direction == HORIZONTAL) return super.onInterceptTouchEvent(ev);
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (direction == HORIZONTAL) return super.onTouchEvent(ev);
        return super.onTouchEvent(swapXY(ev));
    }
}
