/*
 * Wraps the social SDK to share a web link card (title, description, thumbnail, link) and to fetch
 * a user's profile from WeChat or QQ. shareMedia sends straight to a given platform, while
 * shareProduct and shareEssay open a picker limited to WeChat and WeChat Moments. Callbacks show a
 * loading dialog on start and dismiss it on any outcome, all through the one mDialog field. Share
 * outcomes end in a toast, while profile results are forwarded to an OnAuthorizationListener.
 */
package com.landalia.daolashop.util.umeng;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.landalia.daolashop.common.LoadingDialog;
import com.landalia.daolashop.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

public class UMUtil {
    /**
     * Single loading dialog reused by every callback of this instance; it is null whenever none
     * has been created since the last dismissLoading.
     */
    private LoadingDialog mDialog;

    /**
     * Shares one link card directly to share_media with no picker, and returns silently if the
     * activity is null or any of the four strings is null or empty.
     */
    public void shareMedia(Activity activity, SHARE_MEDIA share_media, String target_title, String target_content, String image_url, String target_url) {
        if (activity == null || TextUtils.isEmpty(target_title) || TextUtils.isEmpty(target_content)
                || TextUtils.isEmpty(image_url) || TextUtils.isEmpty(target_url)) {
            return;
        }

        UMImage thumb = new UMImage(activity, image_url);
        UMWeb web = new UMWeb(target_url);
        web.setThumb(thumb);
        web.setTitle(target_title);
        web.setDescription(target_content);

        // share() sends at once to the set platform; the callback shows the dialog when the SDK
        // starts and, on any outcome, dismisses it before toasting success, error or cancellation.
        new ShareAction(activity).setPlatform(share_media)//传入平台
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        showLoading(activity);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        dismissLoading();
                        ToastUtil.getInstance().showMessage("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        dismissLoading();
                        ToastUtil.getInstance().showMessage("分享错误");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        dismissLoading();
                        ToastUtil.getInstance().showMessage("取消分享");
                    }
                })//回调监听器
                .share();
    }

    /**
     * Same guard and card as shareMedia, but the user picks the target from a board showing only
     * WeChat and WeChat Moments; the inputs are logged at error level first.
     */
    public void shareProduct(Activity activity, String target_title, String target_content, String image_url, String target_url) {
        if (activity == null || TextUtils.isEmpty(target_title) || TextUtils.isEmpty(target_content)
                || TextUtils.isEmpty(image_url) || TextUtils.isEmpty(target_url)) {
            return;
        }
        Log.e("UMUtil", "target_title = " + target_title + ",target_content = " + target_content + ",image_url = " + image_url + ",target_url = " + target_url);
        UMImage thumb = new UMImage(activity, image_url);
        UMWeb web = new UMWeb(target_url);
        web.setThumb(thumb);
        web.setTitle(target_title);
        web.setDescription(target_content);
        // open() shows the board instead of sending, so the platform comes from the user's choice
        // and reaches the callbacks as share_media.
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        showLoading(activity);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        dismissLoading();
                        ToastUtil.getInstance().showMessage("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        dismissLoading();
                        ToastUtil.getInstance().showMessage("分享错误");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        dismissLoading();
                        ToastUtil.getInstance().showMessage("取消分享");
                    }
                })//回调监听器
                .open();
    }

    /**
     * Shares a titled link with a thumbnail through the same WeChat board, with no description
     * text and no loading dialog; it returns early when the activity is null or the title or image
     * URL is empty.
     */
    public void shareEssay(Activity activity, String target_title, String image_url, String target_url) {
        if (activity == null || TextUtils.isEmpty(target_title) || TextUtils.isEmpty(image_url)) {
            return;
        }
        UMImage thumb = new UMImage(activity, image_url);
        UMWeb web = new UMWeb(target_url);
        web.setThumb(thumb);
        web.setTitle(target_title);
        web.setDescription(" ");
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    // Here the outcomes are only toasted; nothing shows or dismisses mDialog.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.getInstance().showMessage("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.getInstance().showMessage("分享错误");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.getInstance().showMessage("取消分享");
                    }
                })//回调监听器
                .open();
    }

    /**
     * Fetches the user's profile from WeChat when isWechat is true, otherwise from QQ, and passes
     * each outcome unchanged to onAuthorizationListener after dismissing the dialog; the listener
     * must be non-null, as it is called without a check.
     */
    public void getPlatformInfo(UMShareAPI mShareAPI, Activity activity, boolean isWechat, OnAuthorizationListener onAuthorizationListener) {
        mShareAPI.getPlatformInfo(activity, isWechat ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showLoading(activity);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> info) {
                dismissLoading();
                onAuthorizationListener.onComplete(share_media, action, info);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                dismissLoading();
                onAuthorizationListener.onError(share_media, action, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                dismissLoading();
                onAuthorizationListener.onCancel(share_media, action);
            }
        });

    }

    /**
     * Builds the dialog on first use, bound to the context passed at that time, then shows it; a
     * second call before dismissLoading shows that same dialog rather than building another.
     */
    public void showLoading(Context context) {
        if (mDialog == null) {
            mDialog = new LoadingDialog(context);
            mDialog.setTextContent("正在加载...", false);
        }

        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Hides the dialog if visible and drops it, so the next showLoading builds a fresh one for
     * whatever context it gets; with no dialog this does nothing.
     */
    public void dismissLoading() {
        if (mDialog != null) {
            if (mDialog.isShowing()) mDialog.dismiss();
            mDialog = null;
        }
    }


}
