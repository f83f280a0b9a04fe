// Stand-in for Umeng share / sign-in (com.umeng.socialize): third-party sign-in; answers on the main thread as UMStandIn says
// (error "no client" by default, success only with a profile a test has set).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /**
     * Unlike Umeng, no platform app is asked; UMStandIn's set answer is posted to the main thread.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) return;
        final UMStandIn.Answer answer = UMStandIn.authAnswer;
        final Map<String, String> profile = UMStandIn.profile;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (answer == UMStandIn.Answer.SUCCESS && profile != null) {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new HashMap<>(profile));
                } else if (answer == UMStandIn.Answer.CANCEL) {
                    listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
                } else {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                            new IllegalStateException(platform.getShowWord() + "客户端未安装"));
                }
            }
        });
    }

    /**
     * Empty here; Umeng forwards the client's result to the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
