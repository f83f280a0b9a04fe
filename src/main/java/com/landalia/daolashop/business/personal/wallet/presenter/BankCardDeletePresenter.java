/*
 * Deletes one saved withdrawal card by its id and tells the view when the server accepts the
 * request. The id goes into a request bean that is posted with the stored session id. The returned
 * string data is ignored, and the dialog closes once the call ends.
 */
package com.landalia.daolashop.business.personal.wallet.presenter;

import com.landalia.daolashop.business.personal.wallet.IBankCardDeleteContract;
import com.landalia.daolashop.business.personal.wallet.model.BankCardDeleteMsgBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

/**
 * description:银行卡删除
 */
public class BankCardDeletePresenter implements IBankCardDeleteContract.IBankCardDeletePresenter {
    private IBankCardDeleteContract.IBankCardDeleteView view;

    public BankCardDeletePresenter(IBankCardDeleteContract.IBankCardDeleteView view) {
        this.view = view;
    }

    @Override
    public void deleteCard(String bankId) {
        // The bank id is sent exactly as given; an empty or unknown id is left for the server to
        // reject.
        BankCardDeleteMsgBean bankCardDeleteMsgBean = new BankCardDeleteMsgBean();
        bankCardDeleteMsgBean.setBankId(bankId);
        NetRequest.getInstance().postNet(HttpUrl.DELETE_WITH_DRAW_WAY, bankCardDeleteMsgBean
                , SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<String>>() {
                    @Override
                    public void onSuccess(Response<DlResponse<String>> response) {
                        // Only success reaches the view; an error ends with the dialog being
                        // dismissed and nothing more.
                        view.deleteSuccess();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dialogDisMiss();
                    }
                });
    }
}
