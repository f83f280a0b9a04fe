/*
 * Receives the outcome of a platform authorization: completion with an info map, an error, or
 * cancellation, each tagged with platform and action.
 */
package com.landalia.daolashop.util.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface OnAuthorizationListener {

    void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> info);

    void onError(SHARE_MEDIA share_media, int action, Throwable throwable);

    void onCancel(SHARE_MEDIA share_media, int action);
}
