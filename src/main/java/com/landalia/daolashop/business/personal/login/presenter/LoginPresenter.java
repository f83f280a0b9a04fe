/*
 * Drives third-party sign-in for the login screen: it asks the Umeng helper for a WeChat or QQ
 * authorization, posts the returned id to the third-party login endpoint, and on success stores
 * the decrypted session id and fetches the user profile before closing the screen. The fields
 * loginType, unionId, profile_image_url and screen_name are written by the authorization callback
 * and read later by the network callback, so they carry state between the two asynchronous steps.
 * An account that is not registered is handed back to the view to start registration instead.
 */
package com.landalia.daolashop.business.personal.login.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.eventbean.FinishEventBean;
import com.landalia.daolashop.business.eventbean.MainJumpToEventBean;
import com.landalia.daolashop.business.personal.login.ILoginContract;
import com.landalia.daolashop.business.personal.login.model.ThirdPartyLoginBean;
import com.landalia.daolashop.business.personal.login.model.ThirdPartyMsgBean;
import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;
import com.landalia.daolashop.business.personal.userinfo.presenter.GetUserInfoPresenter;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.NetRequest;
import com.landalia.daolashop.util.DesUtil;
import com.landalia.daolashop.util.ToastUtil;
import com.landalia.daolashop.util.umeng.OnAuthorizationListener;
import com.landalia.daolashop.util.umeng.UMUtil;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IGetUserInfoData so the GetUserInfoPresenter created in getUserInfoDataBean can
 * report back through getUserInfoData and dialogDisMiss.
 */
public class LoginPresenter implements ILoginContract.ILoginPresenter, GetUserInfoPresenter.IGetUserInfoData {

    private Activity activity;
    private ILoginContract.ILoginView view;
    private UMShareAPI umShareAPI;
    /**
     * Names the request in flight; it is set just before posting and switched on in callBack,
     * which every request this presenter sends shares.
     */
    private String webType = "";
    private String loginType = "";
    private String unionId = "";
    private String profile_image_url = "";
    /**
     * Only filled on the WeChat path; for QQ it keeps its previous value, which is empty until a
     * WeChat authorization has run on this instance.
     */
    private String screen_name = "";

    public LoginPresenter(Activity activity, UMShareAPI umShareAPI, ILoginContract.ILoginView view) {
        this.view = view;
        this.activity = activity;
        this.umShareAPI = umShareAPI;
    }

    /**
     * 微信/QQ授权登录
     *
     * @param isWechat true为微信，false为QQ
     */
    @Override
    public void authorization(final boolean isWechat) {
        UMUtil umUtil = new UMUtil();
        umUtil.getPlatformInfo(umShareAPI, activity, isWechat, new OnAuthorizationListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // With a null map no field is updated, so the check below sees whatever unionId an
                // earlier attempt left, or the empty initial value.
                if (map != null) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        Log.e("thirdPartyAuthorization", entry.getKey());
                    }
                    if (isWechat) {
                        loginType = MyApplication.getInstance().getResources().getString(R.string.login_login_type_wechat);
                        // WeChat answers carry the id under "unionid" and QQ answers under "uid";
                        // both go into unionId so the login request is built the same way.
                        unionId = map.get("unionid");
                        screen_name = map.get("screen_name");
                    } else {
                        loginType = MyApplication.getInstance().getResources().getString(R.string.login_login_type_qq);
                        unionId = map.get("uid");
                    }
                        profile_image_url = map.get("profile_image_url");
                }
                // Without an id no request is sent and nothing is shown to the user.
                if (!TextUtils.isEmpty(unionId))
                    thirdPartyLogin(loginType, unionId);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e("authorization", "throwable = " + throwable.getMessage());
                ToastUtil.getInstance().showMessage(MyApplication.getInstance().getResources().getString(R.string.login_authorization_error));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtil.getInstance().showMessage(MyApplication.getInstance().getResources().getString(R.string.login_authorization_cancel));
            }
        });
    }

    /**
     * 第三方登录
     */
    private void thirdPartyLogin(String loginType, String unionId) {
        // Must be set before posting, because callBack reads it when the response arrives to pick
        // its branch.
        webType = "thirdPartyLogin";
        ThirdPartyMsgBean msgBean = new ThirdPartyMsgBean();
        msgBean.setLoginType(loginType);
        msgBean.setUnionId(unionId);
        String json = new Gson().toJson(msgBean);
        NetRequest.getInstance().postNetString(HttpUrl.THIRD_PARTY_LOGIN, json, "", true, callBack);
    }

    StringCallback callBack = new StringCallback() {
        @Override
        public void onSuccess(Response<String> response) {
            Gson gson = new Gson();
            ThirdPartyLoginBean partyLoginBean = gson.fromJson(String.valueOf(response.body()), ThirdPartyLoginBean.class);
            // On the success code only the thirdPartyLogin branch exists, so a successful response
            // with any other webType value is ignored.
            if (Config.SucceedResponseNum.equals(partyLoginBean.getLaDao())) {
                switch (webType) {
                    case "thirdPartyLogin":
                        String jsessionid = null;
                        // The decrypted session id is saved before the profile request so later
                        // requests can reuse it; any exception from decryption onward is only
                        // printed and the flow stops without a message.
                        try {
                            jsessionid = DesUtil.getInstance().decrypt(partyLoginBean.getData().getJsessionid());
                            SharedPreferencesHelp.getInstance().setJsessionid(jsessionid);
                            getUserInfoDataBean(jsessionid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } else if (Config.Dala_Error_Code_100005.equals(partyLoginBean.getLaDao())) {  //未注册过，跳注册页面
                ToastUtil.getInstance().showMessage(partyLoginBean.getInfo());
                // The view gets every value gathered during authorization, so the registration
                // screen can be prefilled with id, avatar and nickname.
                view.thirdPartyRegist(loginType, unionId, profile_image_url, screen_name);
            } else {
                ToastUtil.getInstance().showMessage(partyLoginBean.getInfo());
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            ToastUtil.getInstance().showMessage(response.toString());
        }
    };

    /**
     * 根据jsessionid获取用户信息
     */
    private void getUserInfoDataBean(String jsessionid) {
        // A new GetUserInfoPresenter is made per lookup with this presenter as receiver; the
        // result comes back through getUserInfoData.
        GetUserInfoPresenter getUserInfoPresenter = new GetUserInfoPresenter(this);
        getUserInfoPresenter.getUserInfo(jsessionid);
    }

    @Override
    public void getUserInfoData(UserInfoBataBean userInfoBataBean) {
        // A null profile counts as a failed login and the screen stays open; on success
        // FinishEventBean lets every subscribed login screen close itself before the view
        // finishes.
        if (userInfoBataBean != null) {
            ToastUtil.getInstance().showMessage(MyApplication.getInstance().getResources().getString(R.string.login_login_succeed));
            //finish()掉相关的一个或多个Activity
            EventBus.getDefault().post(new FinishEventBean());
            EventBus.getDefault().post(new MainJumpToEventBean(-1));
            view.finishActivity();
        } else {
            ToastUtil.getInstance().showMessage(MyApplication.getInstance().getResources().getString(R.string.login_login_fail));
        }
    }

    @Override
    public void dialogDisMiss() {
        view.dialogDisMiss();
    }
}
