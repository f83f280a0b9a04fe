// Stand-in for Umeng share / sign-in (com.umeng.socialize): a share; open() shows a plain platform picker dialog,
// share() answers on the main thread as UMStandIn says (error "no client" by default).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list == null ? new SHARE_MEDIA[0] : list;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** 分享到 setPlatform 给的平台 */
    public void share() {
        if (platform == null) return;
        final SHARE_MEDIA p = platform;
        // No platform client is started; the outcome is whatever UMStandIn.shareAnswer held at
        // this call, unlike Umeng, which opens the chosen platform's app.
        final UMStandIn.Answer answer = UMStandIn.shareAnswer;
        UMStandIn.lastSharePlatform = p;
        UMStandIn.lastShareWeb = web;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                callback.onStart(p);
                if (answer == UMStandIn.Answer.SUCCESS) {
                    callback.onResult(p);
                } else if (answer == UMStandIn.Answer.CANCEL) {
                    callback.onCancel(p);
                } else {
                    callback.onError(p, new IllegalStateException(p.getShowWord() + "客户端未安装"));
                }
            }
        });
    }

    /** 弹出平台选择，选中后分享 */
    public void open() {
        if (displayList.length == 0 || activity == null || activity.isFinishing()) return;
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) names[i] = displayList[i].getShowWord();
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        platform = displayList[which];
                        share();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
