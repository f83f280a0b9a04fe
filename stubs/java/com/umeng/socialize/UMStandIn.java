// Stand-in for Umeng share / sign-in (com.umeng.socialize): the test hook (not part of the real SDK). No platform client
// exists here, so sign-in and share answer with the set Answer (ERROR unless a test sets otherwise); only test code sets these.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

public final class UMStandIn {

    public enum Answer {
        SUCCESS, ERROR, CANCEL
    }

    /** 第三方登录的回答；SUCCESS 时用 profile 作为资料 */
    public static volatile Answer authAnswer = Answer.ERROR;
    /** SUCCESS 时 onComplete 收到的资料（键如 uid、unionid、screen_name、name、iconurl、profile_image_url） */
    public static volatile Map<String, String> profile;
    /** 分享的回答 */
    public static volatile Answer shareAnswer = Answer.ERROR;

    /** 最近一次分享的平台与内容 */
    public static volatile SHARE_MEDIA lastSharePlatform;
    public static volatile UMWeb lastShareWeb;

    private UMStandIn() {
    }

    public static void reset() {
        authAnswer = Answer.ERROR;
        profile = null;
        shareAnswer = Answer.ERROR;
        lastSharePlatform = null;
        lastShareWeb = null;
    }
}
