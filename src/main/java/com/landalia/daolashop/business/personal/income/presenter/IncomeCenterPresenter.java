/*
 * Fetches the income center summary and the invite share link for IncomeCenterActivity. Each
 * request posts through NetRequest with the token and delivers DlResponse.data to the view when a
 * body arrives. onFinish then dismisses the loading dialog that the activity showed before
 * calling.
 */
package com.landalia.daolashop.business.personal.income.presenter;

import com.landalia.daolashop.business.main.model.ShareLinkDataBean;
import com.landalia.daolashop.business.personal.income.IIncomeCenter;
import com.landalia.daolashop.business.personal.income.model.IncomeDataBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

/**
 * 收益中心接口实现
 */

public class IncomeCenterPresenter implements IIncomeCenter.IIncomeCenterPresenter {

    /**
     * The activity that owns this presenter; it receives both results and closes its dialog.
     */
    private IIncomeCenter.IIncomeCenterView view;

    public IncomeCenterPresenter(IIncomeCenter.IIncomeCenterView view) {
        this.view = view;
    }

    @Override
    public void getIncomeInfo(String token) {
        // The summary request sends an empty string as its body, while setShareInvite sends null.
        NetRequest.getInstance().postNet(HttpUrl.GET_USER_INCOME, "", token, false,
                new JsonCallback<DlResponse<IncomeDataBean>>() {
                    @Override
                    public void onSuccess(Response<DlResponse<IncomeDataBean>> response) {
                        // Without a body the view gets no data callback and keeps its current
                        // figures; only the dialog is dismissed.
                        if (response.body() != null) {
                            view.getIncomeInfo(response.body().data);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Called on success and failure alike, closing the dialog the activity
                        // opened before the request.
                        super.onFinish();
                        view.dialogDisMiss();
                    }
                });
    }

    @Override
    public void setShareInvite(String token) {
        // Same flow as the summary request: the token with no body, and the payload goes to
        // getShareInvite.
        NetRequest.getInstance().postNet(HttpUrl.GET_INVITE_URL, null, token, false,
                new JsonCallback<DlResponse<ShareLinkDataBean>>() {
                    @Override
                    public void onSuccess(Response<DlResponse<ShareLinkDataBean>> response) {
                        if (response.body() != null) {
                            view.getShareInvite(response.body().data);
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
