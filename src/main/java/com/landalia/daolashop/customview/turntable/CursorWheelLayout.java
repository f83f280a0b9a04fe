/*
 * Lays out the adapter's views evenly on a circle, turns them as the user drags, and then snaps so
 * that an item sits under the cursor at the top. All placement comes from mStartAngle, the angle
 * of item 0: rotateBy changes it and requests layout, and onLayout puts item i at mStartAngle plus
 * i times the step of 360 divided by the child count. The layout handles every touch itself. A
 * drag rotates by the change in finger angle, a release snaps with a fling bonus, and a tap on a
 * child reports a click and animates that child to the cursor. Listeners hear scroll angles, the
 * settled item, and down or up.
 */
package com.landalia.daolashop.customview.turntable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * 转盘：把适配器的子控件平均放在一个圆上。拖动/快速滑动时转动（onScroll 报告角度），
 * 停下后吸附到最近的一项，把游标（顶部）下的那一项用 onItemSelected 报告；点一项时 onItemClick，
 * 并把它转到游标下。按下/抬起时用 getAction 报告 "ACTION_DOWN"/"ACTION_UP"。
 */
public class CursorWheelLayout extends ViewGroup {

    /**
     * Supplies the child views; this layout itself calls only getCount and getView, once per
     * position in setAdapter.
     */
    public interface CycleWheelAdapter {
        int getCount();

        View getView(View parent, int position);

        Object getItem(int position);
    }

    /**
     * onItemNoSelected is sent when, after a settle, the nearest item is not within half a step of
     * the cursor.
     */
    public interface OnMenuSelectedListener {
        void onItemSelected(CursorWheelLayout parent, View view, int pos);

        void onScroll(float angle, int position);

        void onItemNoSelected();

        void getAction(String action);
    }

    public interface OnMenuItemClickListener {
        void onItemClick(View view, int pos);
    }

    /** 游标所在的角度（度，屏幕坐标，0 = 右，顺时针为正），270 为正上方。 */
    protected static final float CURSOR_ANGLE = 270f;
    /** 子控件直径占转盘直径的比例。 */
    private static final float ITEM_RATIO = 0.22f;

    private CycleWheelAdapter mAdapter;
    private OnMenuSelectedListener mOnMenuSelectedListener;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    /** 第 0 项所在的角度。 */
    private float mStartAngle = CURSOR_ANGLE;
    /**
     * Finger angle from the previous touch event, used to turn each move into a rotation step.
     */
    private float mLastAngle;
    /**
     * Down position, compared against the touch slop to tell a tap from a drag.
     */
    private float mDownX;
    private float mDownY;
    private boolean mMoved;
    private int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    /**
     * The running snap or tap animation; a new touch cancels it.
     */
    private ValueAnimator mAnimator;

    public CursorWheelLayout(Context context) {
        this(context, null);
    }

    public CursorWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CursorWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Subclasses draw in onDraw, which a ViewGroup skips unless this flag is cleared.
        setWillNotDraw(false);
    }

    public void setAdapter(CycleWheelAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        // A new adapter starts with item 0 at the cursor.
        mStartAngle = CURSOR_ANGLE;
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(this, i);
                addView(child);
            }
        }
        requestLayout();
        // 第 0 项一开始就在游标下：布局完成后报告它被选中
        post(new Runnable() {
            @Override
            public void run() {
                notifySelected();
            }
        });
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        mOnMenuSelectedListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    private float itemAngle() {
        // Angular step between items in degrees, so 8 children give 45; with no children it
        // returns 360, so division by it never divides by zero.
        return getChildCount() == 0 ? 360f : 360f / getChildCount();
    }

    protected int getWheelRadius() {
        // Half of the shorter side, so the wheel fits inside a view that is not square.
        return Math.min(getWidth(), getHeight()) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // With no width limit the height size is used; a height that is not exact becomes the
        // width, capped by an AT_MOST limit, so exact width 600 with at most 800 for height gives
        // 600 by 600.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            w = h;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(w, h) : w;
        }
        setMeasuredDimension(w, h);
        // Every child is forced to the same square size, 22% of the shorter side: 600 gives 132
        // px.
        int itemSize = (int) (Math.min(w, h) * ITEM_RATIO);
        int spec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float cx = (r - l) / 2f;
        float cy = (b - t) / 2f;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            // The centre distance keeps each child inside the wheel with a margin of 15% of its
            // size: wheel radius 300 and size 132 give 300 - 66 - 19.8 = 214.2.
            float radius = getWheelRadius() - size / 2f - size * 0.15f;
            // Angle of item i; at mStartAngle 270 with 4 items they sit at 270, 360, 450 and 540
            // degrees, which are top, right, bottom and left, since cos and sin accept any value.
            double angle = Math.toRadians(mStartAngle + i * itemAngle());
            int x = (int) (cx + radius * Math.cos(angle) - size / 2f);
            // Screen y grows downward, so a positive sin moves down and angles increase clockwise.
            int y = (int) (cy + radius * Math.sin(angle) - size / 2f);
            child.layout(x, y, x + size, y + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always claims the gesture, so children never receive touches; taps on them are found by
        // childIndexAt in onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the gesture falls through to default View handling.
        if (getChildCount() == 0) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching stops a running snap, and the cancelled animation does not report a
                // selection.
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mDownX = x;
                mDownY = y;
                mMoved = false;
                mLastAngle = touchAngle(x, y);
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                }
                // clear resets a tracker kept from an earlier gesture.
                mVelocityTracker.clear();
                mVelocityTracker.addMovement(event);
                if (mOnMenuSelectedListener != null) {
                    mOnMenuSelectedListener.getAction("ACTION_DOWN");
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(event);
                }
                // Rotation starts only after the finger leaves the slop circle around the down
                // point, so small jitter during a tap does not turn the wheel.
                if (!mMoved && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                if (mMoved) {
                    float angle = touchAngle(x, y);
                    // The step is normalised so that crossing the atan2 wrap gives a small step:
                    // moving from 170 to -175 is -345, which becomes 15.
                    float delta = normalizeDelta(angle - mLastAngle);
                    mLastAngle = angle;
                    rotateBy(delta);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOnMenuSelectedListener != null) {
                    mOnMenuSelectedListener.getAction("ACTION_UP");
                }
                // With no drag, a tap on a child (only on UP, not CANCEL) reports a click and
                // turns it to the cursor; otherwise the wheel snaps from where it is.
                if (!mMoved) {
                    int pos = childIndexAt(x, y);
                    if (pos >= 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onItemClick(getChildAt(pos), pos);
                        }
                        // 把点中的一项转到游标下
                        animateTo(CURSOR_ANGLE - pos * itemAngle() + nearestTurn(pos));
                        return true;
                    }
                    settle(0);
                    return true;
                }
                // Fling bonus in degrees, which stays 0 when no tracker exists.
                float extra = 0;
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(event);
                    // Velocity is measured in pixels per second.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    extra = flingAngle(x, y, mVelocityTracker.getXVelocity(), mVelocityTracker.getYVelocity());
                }
                settle(extra);
                return true;
            default:
                return true;
        }
    }

    /** 点到第 pos 项时要转动的整圈数修正，使转动走最短路。 */
    private float nearestTurn(int pos) {
        // Returns the whole-turn offset that makes the animation go the short way: with
        // mStartAngle 270 and 4 items, tapping item 3 gives target 0 and diff normalize(-270) =
        // 90, so the result is 270 + 90 - 0 = 360 and the wheel turns 90 degrees to 360 instead of
        // 270 degrees back to 0.
        float target = CURSOR_ANGLE - pos * itemAngle();
        float diff = normalizeDelta(target - mStartAngle);
        return mStartAngle + diff - target;
    }

    /** 手指速度在圆周切线方向上的分量换算成的额外角度（度）。 */
    private float flingAngle(float x, float y, float vx, float vy) {
        // Touch position relative to the centre.
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float r = (float) Math.hypot(dx, dy);
        // Within one pixel of the centre the direction is undefined, so there is no bonus.
        if (r < 1) {
            return 0;
        }
        // The cross product of radius and velocity divided by r gives the speed along the circle,
        // which is positive for clockwise on screen.
        float tangential = (dx * vy - dy * vx) / r;
        // Dividing by r again gives radians per second, which are turned into degrees.
        float angularVelocity = (float) Math.toDegrees(tangential / r);
        // Adds a quarter second of that speed, clamped to two full turns either way: 1000 px/s
        // along the circle at r 200 is 5 rad/s, about 286 degrees per second, so about 72 degrees
        // extra.
        float extra = angularVelocity * 0.25f;
        return Math.max(-720f, Math.min(720f, extra));
    }

    private void settle(float extra) {
        float target = mStartAngle + extra;
        float step = itemAngle();
        float offset = target - CURSOR_ANGLE;
        // Rounds to the nearest angle that puts an item at the cursor: with 90 degree steps,
        // mStartAngle 300 and extra 0 give offset 30, round(0.33) = 0, so snapped is 270.
        float snapped = Math.round(offset / step) * step + CURSOR_ANGLE;
        animateTo(snapped);
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final float from = mStartAngle;
        mAnimator = ValueAnimator.ofFloat(from, target);
        // Duration grows with distance, at 150 ms plus 2 ms per degree and at most 800; a 90
        // degree turn takes 330 ms.
        mAnimator.setDuration(Math.min(800, 150 + (long) Math.abs(target - from) * 2));
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Applies the difference from the current angle, so each frame goes through
                // rotateBy and reports onScroll.
                rotateBy((Float) animation.getAnimatedValue() - mStartAngle);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also runs after a cancel, so this flag keeps a cancelled animation
            // from reporting a selection.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    notifySelected();
                }
            }
        });
        mAnimator.start();
    }

    private void rotateBy(float delta) {
        // mStartAngle is not wrapped and can pass 360 or go below 0; layout and
        // positionUnderCursor handle any value.
        mStartAngle += delta;
        // Layout recomputes every child position from the new angle.
        requestLayout();
        if (mOnMenuSelectedListener != null) {
            mOnMenuSelectedListener.onScroll(mStartAngle, positionUnderCursor());
        }
    }

    /** 离游标最近的一项。 */
    private int positionUnderCursor() {
        int count = getChildCount();
        if (count == 0) {
            return -1;
        }
        float offset = CURSOR_ANGLE - mStartAngle;
        // Item pos is at the cursor when mStartAngle + pos * step equals 270 modulo 360, and
        // rounding picks the nearest: mStartAngle 200 with 90 degree steps gives offset 70 and
        // round(0.78) = 1, so the result is item 1.
        int pos = Math.round(offset / itemAngle()) % count;
        // Java's % keeps the sign of the left side, so negative results are moved up by count: -1
        // with 4 items becomes 3.
        return pos < 0 ? pos + count : pos;
    }

    private void notifySelected() {
        int pos = positionUnderCursor();
        // 没有子项时（pos 为 -1）不报告
        if (mOnMenuSelectedListener == null || pos < 0) {
            return;
        }
        // Offset of that item from the cursor, folded into -180..180.
        float offset = normalizeDelta(CURSOR_ANGLE - (mStartAngle + pos * itemAngle()));
        // It counts as selected only within half a step; after a snap the offset is near 0.
        if (Math.abs(offset) < itemAngle() / 2f) {
            mOnMenuSelectedListener.onItemSelected(this, getChildAt(pos), pos);
        } else {
            mOnMenuSelectedListener.onItemNoSelected();
        }
    }

    private int childIndexAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Hit test against the children's laid-out bounds in this view's coordinates; where
            // bounds overlap, the first child in order wins.
            if (x >= child.getLeft() && x <= child.getRight() && y >= child.getTop() && y <= child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    private float touchAngle(float x, float y) {
        // Finger angle around the centre in degrees, from -180 to 180, with 0 to the right and -90
        // at the top.
        return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    private static float normalizeDelta(float delta) {
        // Folds any angle into -180..180 by whole turns.
        while (delta > 180) {
            delta -= 360;
        }
        while (delta < -180) {
            delta += 360;
        }
        return delta;
    }
}
