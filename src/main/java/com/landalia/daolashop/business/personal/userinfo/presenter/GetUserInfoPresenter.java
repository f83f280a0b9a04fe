/*
 * Fetches the logged-in member's profile, caches it as JSON in shared preferences, registers the
 * mobile number as a JPush alias, and hands the bean to an IGetUserInfoData callback. getUserInfo
 * reads dataBean right after issuing the request, so the dependable result is the one passed to
 * getUserInfoData in onFinish. When the request fails, the cached profile, session id and account
 * are blanked.
 */
package com.landalia.daolashop.business.personal.userinfo.presenter;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

public class GetUserInfoPresenter {

    /**
     * Shared by the callbacks and the return statement; onError does not reset it, so after a
     * failed request onFinish passes the previous successful bean, or null on first use.
     */
    private UserInfoBataBean dataBean =null;

    private IGetUserInfoData getUserInfoData;

    public interface IGetUserInfoData{

        void dialogDisMiss();
        void getUserInfoData(UserInfoBataBean dataBean);
    }

    public GetUserInfoPresenter(IGetUserInfoData userInfoData) {
        this.getUserInfoData =userInfoData;
    }

    public UserInfoBataBean getUserInfo(String jsessionId){
        NetRequest.getInstance().postNet(HttpUrl.GET_USER_INFO, null,
                jsessionId, false,
                new JsonCallback<DlResponse<UserInfoBataBean>>() {
                    @Override
                    public void onSuccess(Response<DlResponse<UserInfoBataBean>> response) {
                        // data may be null; then nothing is cached and onFinish later passes null
                        // to the callback.
                        dataBean =response.body().data;
                        Gson gson =new Gson();
                        if(dataBean !=null){
                            String userInfoInfo =gson.toJson(dataBean);
                            SharedPreferencesHelp.getInstance().setPersonageInfo(userInfoInfo);

                            // Alias registration uses sequence number 1 for both set and get, and
                            // is skipped when the mobile number is absent.
                            if (dataBean.getMemMobile() != null) {
                                //设置别名
                                JPushInterface.setAlias(MyApplication.getInstance(),
                                        1, dataBean.getMemMobile());
                                Log.e("MyJPushReveice", "-------setAlias-----");
                                //获取别名
                                JPushInterface.getAlias(MyApplication.getInstance(), 1);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<DlResponse<UserInfoBataBean>> response) {
                        super.onError(response);
                        clearUserInfo();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getUserInfoData.dialogDisMiss();
                        getUserInfoData.getUserInfoData(dataBean);
                    }
                });
        return dataBean;
    }

    /**
     * Logs the user out locally by blanking the cached profile, session id and account.
     */
    private void clearUserInfo(){
        SharedPreferencesHelp.getInstance().setPersonageInfo("");
        SharedPreferencesHelp.getInstance().setJsessionid("");
        SharedPreferencesHelp.getInstance().setAccount("");
    }
}
