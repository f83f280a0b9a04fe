/*
 * Receives the outcome of a share to one platform: success, failure with its cause, or
 * cancellation.
 */
package com.landalia.daolashop.util.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface OnShareListener {

    void onSucceed(SHARE_MEDIA share_media);

    void onError(SHARE_MEDIA share_media, Throwable throwable);

    void onCancel(SHARE_MEDIA share_media);
}
