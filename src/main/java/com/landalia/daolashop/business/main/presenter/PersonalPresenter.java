/*
 * Fetches the personal-center share link and passes the ShareLinkDataBean to the view, then closes
 * the view's dialog when the request finishes.
 */
package com.landalia.daolashop.business.main.presenter;

import com.landalia.daolashop.business.main.IPersonalContract;
import com.landalia.daolashop.business.main.model.ShareLinkDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

public class PersonalPresenter implements IPersonalContract.IPersonalPresenter{
    private IPersonalContract.IPersonalView view;

    public PersonalPresenter(IPersonalContract.IPersonalView view) {
        this.view = view;
    }

    @Override
    public void setShareLink() {
        // Unlike the cart presenters, this reads the session id from SharedPreferencesHelp at call
        // time instead of taking it as a parameter. It passes null as the request bean, so the
        // stored session is the only per-call input.
        NetRequest.getInstance().postNet(HttpUrl.GET_INVITE_URL, null, SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<ShareLinkDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<ShareLinkDataBean>> response) {
                if (response.body() != null) {
                    view.getShareLinkData(response.body().data);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }
}
