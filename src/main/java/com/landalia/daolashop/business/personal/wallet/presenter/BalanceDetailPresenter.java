/*
 * Loads one page of balance change records for the balance detail screen. setBalanceDetail posts
 * the page and record type with the stored session id. On success it hands the parsed body to the
 * view; on error it tells the view that loading failed, without details. In both cases the dialog
 * is closed afterwards.
 */
package com.landalia.daolashop.business.personal.wallet.presenter;

import com.landalia.daolashop.business.personal.wallet.IBalanceDetailContract;
import com.landalia.daolashop.business.personal.wallet.model.BalanceDetailDataBean;
import com.landalia.daolashop.business.personal.wallet.model.BalanceDetailMsgBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.JsonBaseCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

/**
 * description:零钱明细Presenter
 */
public class BalanceDetailPresenter implements IBalanceDetailContract.IBalanceDetailPresenter {

    /**
     * The view given to the constructor; all three callbacks write to it.
     */
    private IBalanceDetailContract.IBalanceDetailView view;


    public BalanceDetailPresenter(IBalanceDetailContract.IBalanceDetailView view) {
        this.view = view;
    }

    @Override
    public void setBalanceDetail(String page, String mcdType) {
        // Page and type are passed through as strings, exactly as the caller gave them; this
        // presenter keeps no paging state of its own.
        BalanceDetailMsgBean balanceDetailMsgBean=new BalanceDetailMsgBean();
        balanceDetailMsgBean.setPage(page);
        balanceDetailMsgBean.setMcdType(mcdType);
        NetRequest.getInstance().postNetBase(HttpUrl.GET_BALANCE_DETAIL, balanceDetailMsgBean
                , SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonBaseCallback<BalanceDetailDataBean>() {
                    @Override
                    public void onSuccess(Response<BalanceDetailDataBean> response) {
                        view.getBalanceDetail(response.body());
                    }
                    @Override
                    public void onError(Response<BalanceDetailDataBean> response) {
                        super.onError(response);
                        // No error text is passed, only the fact that loading failed.
                        view.getBalanceDetailFail();
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dialogDisMiss();
                    }
                });
    }

}
