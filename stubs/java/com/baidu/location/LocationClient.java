// Stand-in for the Baidu location SDK (com.baidu.location): start() reports one fix from the system property
// "daolashop.location" ("lat,lng,city,address") on the main thread, or nothing when it is unset.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String LOCATION_PROPERTY = "daolashop.location";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored and no location service is bound, unlike the Baidu SDK, which finds
     * the device's position itself.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** 按设置项给出一次定位；未设置时没有定位结果 */
    public int requestLocation() {
        final BDLocation location = readSetting();
        if (location == null) return 1;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
            }
        });
        return 0;
    }

    private static BDLocation readSetting() {
        // Fixes come only from this system property, never from GPS, Wi-Fi or cell data as in the
        // Baidu SDK.
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) return null;
        String[] parts = value.split(",", 4);
        if (parts.length < 2) return null;
        try {
            BDLocation location = new BDLocation();
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            if (parts.length > 2) location.setCity(parts[2].trim());
            if (parts.length > 3) location.setAddrStr(parts[3].trim());
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
