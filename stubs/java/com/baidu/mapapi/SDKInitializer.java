// Stand-in for the Baidu map SDK (com.baidu.mapapi): SDK start-up (nothing to load here).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
