// Stand-in for the Baidu map SDK (com.baidu.mapapi): a plain map view (no tiles): draws the polygons, own location and centre,
// drags move the centre, a tap reports its point; a linear projection around the centre turns pixels into coordinates.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    boolean destroyed;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(0xFFEDEAE2);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This is empty because there is no rendering to pause or resume, unlike the Baidu SDK's
     * MapView, which passes these calls on to its map engine.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        // This only sets the flag that makes pending status posts and touches be ignored; nothing
        // is released.
        destroyed = true;
    }

    /** 每像素的经度；纬度按 cos(纬度) 缩小 */
    private double lngPerPixel() {
        return 360.0 / (256 * Math.pow(2, map.getMapStatus().zoom));
    }

    private double latPerPixel(double lat) {
        return lngPerPixel() * Math.cos(Math.toRadians(lat));
    }

    private LatLng fromScreen(float x, float y) {
        LatLng c = map.getMapStatus().target;
        double lat = c.latitude - (y - getHeight() / 2f) * latPerPixel(c.latitude);
        double lng = c.longitude + (x - getWidth() / 2f) * lngPerPixel();
        return new LatLng(lat, lng);
    }

    private float[] toScreen(LatLng p) {
        LatLng c = map.getMapStatus().target;
        float x = (float) (getWidth() / 2f + (p.longitude - c.longitude) / lngPerPixel());
        float y = (float) (getHeight() / 2f - (p.latitude - c.latitude) / latPerPixel(c.latitude));
        return new float[]{x, y};
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (destroyed || map.getMapStatus().target == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    map.moveStart();
                }
                if (dragging) {
                    // 手指向右拖，中心向左（西）移
                    map.moveTo(fromScreen(getWidth() / 2f - (ev.getX() - lastX), getHeight() / 2f - (ev.getY() - lastY)));
                    lastX = ev.getX();
                    lastY = ev.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    map.moveFinish();
                } else {
                    map.click(fromScreen(ev.getX(), ev.getY()));
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.moveFinish();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map.getMapStatus().target == null) return;
        for (PolygonOptions polygon : map.polygons) {
            if (polygon.points.size() < 3) continue;
            Path path = new Path();
            for (int i = 0; i < polygon.points.size(); i++) {
                float[] p = toScreen(polygon.points.get(i));
                if (i == 0) path.moveTo(p[0], p[1]);
                else path.lineTo(p[0], p[1]);
            }
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.fillColor);
            canvas.drawPath(path, paint);
            if (polygon.stroke != null) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(polygon.stroke.strokeWidth);
                paint.setColor(polygon.stroke.color);
                canvas.drawPath(path, paint);
            }
        }
        MyLocationData me = map.getLocationData();
        if (map.isMyLocationEnabled() && me != null) {
            float[] p = toScreen(new LatLng(me.latitude, me.longitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF2E7CF6);
            // The own-location dot is a fixed 12 px circle, and the accuracy, the direction and
            // the configured marker are ignored, unlike in the Baidu SDK.
            canvas.drawCircle(p[0], p[1], 12, paint);
        }
        // Only this stub draws the red cross at the centre; the Baidu SDK map has none.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.RED);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawLine(cx - 16, cy, cx + 16, cy, paint);
        canvas.drawLine(cx, cy - 16, cx, cy + 16, paint);
    }
}
