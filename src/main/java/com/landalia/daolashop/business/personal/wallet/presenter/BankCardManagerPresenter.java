/*
 * Fetches the user's saved withdrawal cards for the card management screen. setBankCardList posts
 * with the stored session id and passes the parsed list bean straight to the view; an error only
 * closes the dialog.
 */
package com.landalia.daolashop.business.personal.wallet.presenter;

import com.landalia.daolashop.business.personal.wallet.IBankCardManagerContract;
import com.landalia.daolashop.business.personal.wallet.model.BankCardManagerDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.JsonBaseCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

/**
 * description:银行卡管理
 */
public class BankCardManagerPresenter implements IBankCardManagerContract.IBankCardManagerPresenter {
    private IBankCardManagerContract.IBankCardManagerView view;

    public BankCardManagerPresenter(IBankCardManagerContract.IBankCardManagerView view) {
        this.view = view;
    }

    @Override
    public void setBankCardList() {
        // Null is passed in place of a request bean, so the session id is the only caller-specific
        // input.
        NetRequest.getInstance().postNetBase(HttpUrl.DRAW_MONEY_LIST, null
                , SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonBaseCallback<BankCardManagerDataBean>(){
                    @Override
                    public void onSuccess(Response<BankCardManagerDataBean> response) {
                        // The body is parsed as BankCardManagerDataBean, without the DlResponse
                        // wrapper.
                        view.getBankCardList(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dialogDisMiss();
                    }
                });
    }

    @Override
    public void bandBandCard(String realName, String bankNum, String idNum, String bankName) {

    }
}
