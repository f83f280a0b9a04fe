/*
 * Requests app version data for a given mobileType and reports it through the IGetAppVersionData
 * callback interface. That interface also gets dialogDisMiss when the request finishes. The most
 * recent successful result is kept in dataBean.
 */
package com.landalia.daolashop.business.main.presenter;

import com.landalia.daolashop.business.main.model.AppVersionDataBean;
import com.landalia.daolashop.business.main.model.AppVersionMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

/**
 * 获取app版本信息
 */
public class GetAppVersionPresenter {

    private IGetAppVersionData iGetAppVersionData;
    private AppVersionDataBean dataBean;

    public GetAppVersionPresenter(IGetAppVersionData iGetAppVersionData) {
        this.iGetAppVersionData = iGetAppVersionData;
    }

    /**
     * dataBean is assigned only inside onSuccess, so the value returned here depends on whether
     * that callback has already run. getVersionData is the path that carries the new result to the
     * caller.
     */
    public AppVersionDataBean getAppVersion(String mobileType) {
        AppVersionMsgBean msgBean = new AppVersionMsgBean();
        msgBean.setMobileType(mobileType);
        NetRequest.getInstance().postNet(HttpUrl.GET_APP_VERSION, msgBean, "", false, new JsonCallback<DlResponse<AppVersionDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<AppVersionDataBean>> response) {
                if (response.body() != null) {
                    dataBean = response.body().data;
                    iGetAppVersionData.getVersionData(dataBean);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                iGetAppVersionData.dialogDisMiss();
            }
        });
        return dataBean;
    }

    /**
     * Implemented by the caller. getVersionData gets the data only when the body is non-null,
     * while dialogDisMiss is called from onFinish.
     */
    public interface IGetAppVersionData {
        void getVersionData(AppVersionDataBean dataBean);

        void dialogDisMiss();
    }
}
