// Stand-in for the Baidu map SDK (com.baidu.mapapi): state of a plain map (centre, zoom, own location, polygons) and its listeners.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    /** 手势移动地图 */
    public static final int REASON_GESTURE = 1;
    /** 代码移动地图 */
    public static final int REASON_API_ANIMATION = 2;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** 默认中心：北京 */
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapStatusChangeListener statusListener;
    private OnMapClickListener clickListener;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private boolean heatMapEnabled;
    final List<PolygonOptions> polygons = new ArrayList<>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfigeration() {
        return myLocationConfiguration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    /**
     * This only stores the flag and nothing is drawn for it, whereas the Baidu SDK shows a heat
     * layer.
     */
    public void setBaiduHeatMapEnabled(boolean enabled) {
        heatMapEnabled = enabled;
    }

    public boolean isBaiduHeatMapEnabled() {
        return heatMapEnabled;
    }

    /** 只支持多边形 */
    public void addOverlay(OverlayOptions options) {
        // Overlay options other than PolygonOptions are dropped and nothing is returned, whereas
        // the Baidu SDK also draws markers, lines and text and returns the added Overlay.
        if (options instanceof PolygonOptions) polygons.add((PolygonOptions) options);
        view.invalidate();
    }

    public void clear() {
        polygons.clear();
        view.invalidate();
    }

    /** 移到新的中心/缩放，随后在主线程回调状态变化 */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null || update.status == null) return;
        LatLng target = update.status.target != null ? update.status.target : status.target;
        final MapStatus next = new MapStatus(target, update.status.zoom);
        // There is no gradual animation: the status jumps to the target on a later main-loop turn,
        // and start, change and finish then fire back to back.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (view.destroyed) return;
                status = next;
                view.invalidate();
                if (statusListener != null) {
                    statusListener.onMapStatusChangeStart(next, REASON_API_ANIMATION);
                    statusListener.onMapStatusChange(next);
                    statusListener.onMapStatusChangeFinish(next);
                }
            }
        });
    }

    // ------- 由 MapView 的手势调用 -------

    void moveStart() {
        if (statusListener != null) statusListener.onMapStatusChangeStart(status, REASON_GESTURE);
    }

    void moveTo(LatLng target) {
        status = new MapStatus(target, status.zoom);
        if (statusListener != null) statusListener.onMapStatusChange(status);
    }

    void moveFinish() {
        if (statusListener != null) statusListener.onMapStatusChangeFinish(status);
    }

    void click(LatLng point) {
        if (clickListener != null) clickListener.onMapClick(point);
    }
}
