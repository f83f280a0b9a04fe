/*
 * Presenter that links a WeChat or QQ account to the logged-in user. authorization asks UMUtil for
 * the platform's profile map, then copies the platform-specific keys into the loginType, unionId,
 * memNickName and memAvatarurl fields. If unionId is non-empty, it calls boundAccount, which posts
 * those values with the stored session id and tells the view which type was bound. The fields
 * outlive a single call, so the emptiness check reads whatever unionId currently holds.
 * Authorization errors and cancellations do nothing.
 */
package com.landalia.daolashop.business.personal.personalmaterial.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.personal.personalmaterial.IThirdPartyAuthorizeContract;
import com.landalia.daolashop.business.personal.personalmaterial.model.ThirdPartyBoundMsgBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.landalia.daolashop.util.umeng.OnAuthorizationListener;
import com.landalia.daolashop.util.umeng.UMUtil;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdPartyBoundPresenter implements IThirdPartyAuthorizeContract.IThirdPartyAuthorizePresenter {

    private IThirdPartyAuthorizeContract.IThirdPartyAuthorizeView view;

    private Activity activity;

    private UMShareAPI umShareAPI;

    //登录类型
    private String loginType = "";

    //第三方登录的用户id
    private String unionId = "";

    //第三方登录用户的头像
    private String memAvatarurl = "";

    //第三方登录用户的名称
    private String memNickName = "";

    public ThirdPartyBoundPresenter(Activity activity, UMShareAPI umShareAPI, IThirdPartyAuthorizeContract.IThirdPartyAuthorizeView view) {
        this.view = view;
        this.activity = activity;
        this.umShareAPI = umShareAPI;
    }

    /**
     * Public and not part of the contract, so callers can bind with values they already hold. The
     * session id comes from SharedPreferences, not from a parameter.
     */
    public void boundAccount(String thirdType, String unionId, String memAvatarurl, String memNickName) {
        ThirdPartyBoundMsgBean bean = new ThirdPartyBoundMsgBean();
        bean.setThirdType(thirdType);
        bean.setUnionId(unionId);
        bean.setMemAvatarurl(memAvatarurl);
        bean.setMemNickName(memNickName);
        NetRequest.getInstance().postNet(HttpUrl.BIND_THE_THIRD, bean, SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<String>>() {


            @Override
            public void onSuccess(Response<DlResponse<String>> response) {
                if (response.body() != null) {
                    // The view receives the thirdType that was sent, which is the login type
                    // string from resources when called from authorization. The reply content is
                    // not inspected beyond being non-null.
                    view.boundAccountSuccess(thirdType);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });

    }

    @Override
    public void authorization(boolean isWechat) {
        // isWechat selects both the platform UMUtil authorizes against and the key names read from
        // the returned map.
        new UMUtil().getPlatformInfo(umShareAPI, activity, isWechat, new OnAuthorizationListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> info) {
                if (info != null) {
                    // only keys are logged, values may hold access tokens
                    for (Map.Entry<String, String> entry : info.entrySet()) {
                        Log.e("thirdPartyAuthorization", entry.getKey());
                    }

                    // WeChat supplies the id under "unionid" and the name under "screen_name". QQ
                    // uses "uid" and "name". Both use "iconurl" for the avatar. A missing key
                    // leaves the field null.
                    if (isWechat) {
                        loginType = MyApplication.getInstance().getResources().getString(R.string.login_login_type_wechat);
                        unionId = info.get("unionid");
                        memNickName = info.get("screen_name");
                        memAvatarurl = info.get("iconurl");
                    } else {
                        loginType = MyApplication.getInstance().getResources().getString(R.string.login_login_type_qq);
                        unionId = info.get("uid");
                        memNickName = info.get("name");
                        memAvatarurl = info.get("iconurl");
                    }
                }

                // A null map skips the assignments above, so this check then sees the value from
                // any earlier authorization, or the initial empty string. An empty id sends no
                // bind request.
                if (!TextUtils.isEmpty(unionId)) {
                    boundAccount(loginType, unionId, memAvatarurl, memNickName);
                }
            }

            // Failure and cancellation from the platform are ignored, and no view method is
            // called.
            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {

            }
        });
    }

}
