// Stand-in for SuperSwipeRefreshLayout (com.github.nuptboyzhb.lib): one content child, pull-down header refresh and push-up footer load-more.
package com.github.nuptboyzhb.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SuperSwipeRefreshLayout extends ViewGroup {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private static final float DRAG_RATE = 0.5f;
    private static final int DEFAULT_BAR_HEIGHT_DP = 50;

    private final FrameLayout headContainer;
    private final FrameLayout footContainer;
    private View target;

    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private boolean targetScrollWithLayout = true;

    private boolean refreshing;
    private boolean loadingMore;
    /** 头部露出的高度（>0）或底部露出的高度（<0 表示上推） */
    private int pullOffset;
    private int pushOffset;
    private boolean pullEnableReported;
    private boolean pushEnableReported;

    private final int touchSlop;
    private float downY;
    private boolean beingDragged;
    private boolean draggingUp;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header container starts empty in this stub, while the library puts its own circular
        // progress view in the header when none is set.
        headContainer = new FrameLayout(context);
        footContainer = new FrameLayout(context);
        addView(headContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // ---------------- 对外接口 ----------------

    public void setHeaderView(View child) {
        if (child == null) return;
        headContainer.removeAllViews();
        headContainer.addView(child, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(View child) {
        if (child == null) return;
        footContainer.removeAllViews();
        footContainer.addView(child, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 下拉/上推时内容是否跟着移动（否则头部/底部盖在内容上） */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
        requestLayout();
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushListener = listener;
    }

    /** true：头部停在刷新位置（不回调 onRefresh）；false：收起头部 */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // The offset jumps straight to the bar height or to 0 in this stub, while the library
        // animates the header into or out of place.
        pullOffset = refreshing ? barHeight(headContainer) : 0;
        pullEnableReported = false;
        requestLayout();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true：底部停在加载位置（不回调 onLoadMore）；false：收起底部 */
    public void setLoadMore(boolean loadMore) {
        loadingMore = loadMore;
        // As with refreshing, the footer offset jumps at once in this stub, while the library
        // animates the footer.
        pushOffset = loadMore ? barHeight(footContainer) : 0;
        pushEnableReported = false;
        requestLayout();
    }

    public boolean isLoadMore() {
        return loadingMore;
    }

    // ---------------- 布局 ----------------

    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headContainer && child != footContainer) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    private int barHeight(View container) {
        int h = container.getMeasuredHeight();
        if (h == 0 && container instanceof ViewGroup && ((ViewGroup) container).getChildCount() > 0) {
            container.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            h = container.getMeasuredHeight();
        }
        return h > 0 ? h : (int) (DEFAULT_BAR_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headContainer.bringToFront();
        footContainer.bringToFront();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View t = getTarget();
        if (t != null) {
            t.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        int barWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int barHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headContainer.measure(barWidth, barHeight);
        footContainer.measure(barWidth, barHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int shift = targetScrollWithLayout ? pullOffset - pushOffset : 0;
        View target = getTarget();
        if (target != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop() + shift;
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        int headH = headContainer.getMeasuredHeight();
        headContainer.layout(0, pullOffset - headH, width, pullOffset);
        int footH = footContainer.getMeasuredHeight();
        footContainer.layout(0, height - pushOffset, width, height - pushOffset + footH);
    }

    // ---------------- 手势 ----------------

    private boolean canChildScrollUp() {
        View t = getTarget();
        return t != null && t.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        View t = getTarget();
        return t != null && t.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadingMore) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && pullListener != null && !canChildScrollUp()) {
                    beingDragged = true;
                    draggingUp = false;
                } else if (dy < -touchSlop && pushListener != null && !canChildScrollDown()) {
                    beingDragged = true;
                    draggingUp = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadingMore) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!beingDragged) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && pullListener != null && !canChildScrollUp()) {
                        beingDragged = true;
                        draggingUp = false;
                    } else if (dy < -touchSlop && pushListener != null && !canChildScrollDown()) {
                        beingDragged = true;
                        draggingUp = true;
                    } else {
                        return true;
                    }
                    downY = ev.getY();
                }
                int distance = (int) ((ev.getY() - downY) * DRAG_RATE);
                if (draggingUp) movePush(Math.max(0, -distance));
                else movePull(Math.max(0, distance));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (draggingUp) releasePush(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    else releasePull(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
        }
        return true;
    }

    private void movePull(int distance) {
        pullOffset = distance;
        requestLayout();
        if (pullListener == null) return;
        pullListener.onPullDistance(distance);
        boolean enable = distance >= barHeight(headContainer);
        if (enable != pullEnableReported) {
            pullEnableReported = enable;
            pullListener.onPullEnable(enable);
        }
    }

    private void movePush(int distance) {
        pushOffset = distance;
        requestLayout();
        if (pushListener == null) return;
        pushListener.onPushDistance(distance);
        boolean enable = distance >= barHeight(footContainer);
        if (enable != pushEnableReported) {
            pushEnableReported = enable;
            pushListener.onPushEnable(enable);
        }
    }

    private void releasePull(boolean fingerLifted) {
        if (fingerLifted && pullListener != null && pullOffset >= barHeight(headContainer)) {
            setRefreshing(true);
            pullListener.onRefresh();
        } else {
            setRefreshing(false);
        }
    }

    private void releasePush(boolean fingerLifted) {
        if (fingerLifted && pushListener != null && pushOffset >= barHeight(footContainer)) {
            setLoadMore(true);
            pushListener.onLoadMore();
        } else {
            setLoadMore(false);
        }
    }
}
