/*
 * Starts payments for the pay screen: a balance top-up, a normal and a box order payment, and
 * loading the user's personal info. Each method takes its auth value from the caller instead of
 * reading SharedPreferencesHelp, posts one request and passes the reply's data object to the view.
 * The top-up and both payment calls skip the view when the body is null. Each request closes the
 * dialog on finish, and the top-up and both order payments parse the reply data as CertDataBean.
 */
package com.landalia.daolashop.business.personal.wallet.presenter;

import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalInfoDataBean;
import com.landalia.daolashop.business.personal.wallet.IPayContrct;
import com.landalia.daolashop.business.personal.wallet.model.AccountRechargeMsgBean;
import com.landalia.daolashop.business.personal.wallet.model.CertDataBean;
import com.landalia.daolashop.business.personal.wallet.model.PayOrderMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

/**
 * description:支付下单接口
 */
public class PayPresenter implements IPayContrct.IPayPresenter{
    /**
     * The view given to the constructor; every callback writes to it.
     */
    private IPayContrct.IPayView view;

    public PayPresenter(IPayContrct.IPayView view) {
        this.view = view;
    }

    /**
     * 余额充值
     * @param account
     * @param paySort
     * @param addMoney
     */
    @Override
    public void accountRecharge(String account,String paySort, String addMoney) {
        // The account argument is not placed in the bean; it is sent in the session-value
        // position, as the token is in the other methods.
        AccountRechargeMsgBean accountRechargeMsgBean=new AccountRechargeMsgBean();
        // paySort fills the payment type field and addMoney fills the amount; both pass through
        // unchanged as strings.
        accountRechargeMsgBean.setPaymentType(paySort);
        accountRechargeMsgBean.setAmountMoney(addMoney);
        NetRequest.getInstance().postNet(HttpUrl.RECHARGE_TO_ACCOUNT, accountRechargeMsgBean
                , account, false, new JsonCallback<DlResponse<CertDataBean>>() {
                    @Override
                    public void onSuccess(Response<DlResponse<CertDataBean>> response) {
                        if (response.body() != null){
                            view.getAccountRecharge(response.body().data);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dialogDisMiss();
                    }
                });
    }

    @Override
    public void payOrder(String token, String orderId, String payType, String payMoney) {
        // Builds the same request as PassWordPayPresenter.payOrder, but reads the reply's data
        // field as CertDataBean instead of LaDao.
        PayOrderMsgBean payOrderMsgBean=new PayOrderMsgBean();
        payOrderMsgBean.setOrderId(orderId);
        payOrderMsgBean.setPayType(payType);
        payOrderMsgBean.setPayMoney(payMoney);
        NetRequest.getInstance().postNet(HttpUrl.PAY_ORDER, payOrderMsgBean
                , token, false, new JsonCallback<DlResponse<CertDataBean>>() {
                    @Override
                    public void onSuccess(Response<DlResponse<CertDataBean>> response) {
                        if (response.body() != null){
                            // Normal and box payments both report through getPayOrder, so the view
                            // handles their results the same way.
                            view.getPayOrder(response.body().data);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dialogDisMiss();
                    }
                });
    }

    @Override
    public void boxPayOrder(String token, String orderId, String payType, String payMoney) {
        PayOrderMsgBean payOrderMsgBean=new PayOrderMsgBean();
        payOrderMsgBean.setOrderId(orderId);
        payOrderMsgBean.setPayType(payType);
        payOrderMsgBean.setPayMoney(payMoney);
        // Only the endpoint differs from payOrder; the reply is handled identically.
        NetRequest.getInstance().postNet(HttpUrl.BOX_PAY_ORDER, payOrderMsgBean
                , token, false, new JsonCallback<DlResponse<CertDataBean>>() {
                    @Override
                    public void onSuccess(Response<DlResponse<CertDataBean>> response) {
                        if (response.body() != null){
                            view.getPayOrder(response.body().data);
                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dialogDisMiss();
                    }
                });
    }

    @Override
    public void getPersonalData(String token) {
        // An empty string is the body, so the token is the only caller input.
        NetRequest.getInstance().postNet(HttpUrl.GET_PERSON_INFO, ""
                , token, false, new JsonCallback<DlResponse<PersonalInfoDataBean>>() {
                    @Override
                    public void onSuccess(Response<DlResponse<PersonalInfoDataBean>> response) {
                        // The profile data object is passed to the view as returned.
                        view.getPersonalData(response.body().data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dialogDisMiss();
                    }
                });
    }
}
