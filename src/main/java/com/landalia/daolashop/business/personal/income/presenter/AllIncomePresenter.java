/*
 * Fetches the paged income history and the invite share link for AllIncomeActivity. Each method
 * posts through the NetRequest singleton with the caller's token, parses the body as a DlResponse
 * with a typed data payload, and hands only that payload to the view. The view shows its loading
 * dialog before calling. Each request closes that dialog in onFinish, after either success or
 * error.
 */
package com.landalia.daolashop.business.personal.income.presenter;

import com.landalia.daolashop.business.main.model.ShareLinkDataBean;
import com.landalia.daolashop.business.personal.income.IAllIncome;
import com.landalia.daolashop.business.personal.income.model.AllIncomeDataBean;
import com.landalia.daolashop.business.personal.income.model.AllIncomeMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

/**
 * 全部收益接口实现
 */

public class AllIncomePresenter implements IAllIncome.IAllIncomePresenter {

    /**
     * Held for the presenter's lifetime and called from the network callbacks.
     */
    private IAllIncome.IAllIncomeView view;

    public AllIncomePresenter(IAllIncome.IAllIncomeView view) {
        this.view = view;
    }

    @Override
    public void getAllIncome(String token, int page) {
        // Only the page number goes into the request body; the activity asks for page 0.
        AllIncomeMsgBean msgBean = new AllIncomeMsgBean();
        msgBean.setPage(page);
        NetRequest.getInstance().postNet(HttpUrl.GET_USER_INCOME_DETAIL, msgBean, token, false,
                new JsonCallback<DlResponse<AllIncomeDataBean>>() {
                    @Override
                    public void onSuccess(Response<DlResponse<AllIncomeDataBean>> response) {
                        // A null body skips the view callback, but onFinish still runs, so the
                        // loading dialog is dismissed anyway.
                        if (response.body() != null) {
                            view.getAllIncome(response.body().data);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after an error as well as after success, so a failed request also
                        // closes the dialog.
                        super.onFinish();
                        view.dialogDisMiss();
                    }
                });
    }

    @Override
    public void setShareInvite(String token) {
        // Posts with no body, only the token.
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
