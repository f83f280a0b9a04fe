/*
 * Adds drawing to CursorWheelLayout: a filled circle of the wheel radius behind the children and a
 * small triangle at the top edge pointing at the centre, marking the cursor where the base class
 * snaps items.
 */
package com.landalia.daolashop.customview.turntable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * 画出转盘底色和顶部游标的 CursorWheelLayout。
 */
public class SimpleCursorWheelLayout extends CursorWheelLayout {
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path cursorPath = new Path();

    public SimpleCursorWheelLayout(Context context) {
        this(context, null);
    }

    public SimpleCursorWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleCursorWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wheelPaint.setColor(0xFFFFF1E6);
        cursorPaint.setColor(0xFFFF6600);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This runs before the children are drawn, so the circle stays underneath them.
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = getWheelRadius();
        canvas.drawCircle(cx, cy, r, wheelPaint);
        // 游标：正上方一个指向圆心的小三角
        float size = r * 0.08f;
        // The path is reused across frames and reset before each build; the triangle's base is 16%
        // of the radius wide on the top edge and its tip lies 12% of the radius inward.
        cursorPath.reset();
        cursorPath.moveTo(cx - size, cy - r);
        cursorPath.lineTo(cx + size, cy - r);
        cursorPath.lineTo(cx, cy - r + size * 1.5f);
        cursorPath.close();
        canvas.drawPath(cursorPath, cursorPaint);
    }
}
