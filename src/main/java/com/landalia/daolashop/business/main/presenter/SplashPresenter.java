/*
 * Fetches advertising data with a single post and hands the data part of the response to the view
 * given at construction.
 */
package com.landalia.daolashop.business.main.presenter;

import com.landalia.daolashop.business.main.ISplashContract;
import com.landalia.daolashop.business.main.model.AdvertisingDataBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

public class SplashPresenter implements ISplashContract.ISplashPresenter {

    private ISplashContract.ISplashView view;

    public SplashPresenter(ISplashContract.ISplashView view) {
        this.view = view;
    }

    @Override
    public void getAdvertising() {
        // Posts with no request bean and without the stored session id, and the result arrives
        // later through the callback.
        NetRequest.getInstance().postNet(HttpUrl.GET_AD, null,
                "", false, new JsonCallback<DlResponse<AdvertisingDataBean>>() {

                    @Override
                    public void onSuccess(Response<DlResponse<AdvertisingDataBean>> response) {
                        // The view is called only when a body was parsed, so without one it
                        // receives nothing and is not told of a failure.
                        if (response.body()!=null){
                            DlResponse<AdvertisingDataBean> body = response.body();
                            view.getAdvertising(body.data);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Only the default finish handling runs, and unlike the shop home requests
                        // no dialog is dismissed here.
                        super.onFinish();
                    }
                });
    }
}
