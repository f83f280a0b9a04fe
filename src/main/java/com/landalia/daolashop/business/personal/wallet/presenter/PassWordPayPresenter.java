/*
 * Sends money operations confirmed by a password: a withdrawal to a saved card and two order
 * payments, a normal one and a box one. The withdrawal uses the stored session id and reports
 * either the success data or the error message. Both payment methods take the token from the
 * caller and report only success. The two payment methods differ only in endpoint, and both read
 * the LaDao field of the reply rather than data. Every request closes the view's dialog when it
 * finishes.
 */
package com.landalia.daolashop.business.personal.wallet.presenter;

import com.landalia.daolashop.business.personal.wallet.IPassWordPayContrct;
import com.landalia.daolashop.business.personal.wallet.model.PassWordPayDataBean;
import com.landalia.daolashop.business.personal.wallet.model.PassWordPayMsgBean;
import com.landalia.daolashop.business.personal.wallet.model.PayOrderMsgBean;
import com.landalia.daolashop.common.bean.CommonObjDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

/**
 * description:输入密码支付接口
 */
public class PassWordPayPresenter implements IPassWordPayContrct.IPassWordPayPresenter {

    private IPassWordPayContrct.IPassWordPayView view;
    public PassWordPayPresenter(IPassWordPayContrct.IPassWordPayView view) {
        this.view = view;
    }

    @Override
    public void withDraw(String bankId, String amount) {
        // Bank id and amount go through as strings; the amount is not parsed or checked here.
        PassWordPayMsgBean passWordPayMsgBean=new PassWordPayMsgBean();
        passWordPayMsgBean.setBankId(bankId);
        passWordPayMsgBean.setAmount(amount);
        NetRequest.getInstance().postNet(HttpUrl.WITH_DRAW_MONEY, passWordPayMsgBean
                , SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<PassWordPayDataBean>>() {
                    @Override
                    public void onSuccess(Response<DlResponse<PassWordPayDataBean>> response) {
                       // Passes the reply's data object to the view.
                       view.withDrawSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<DlResponse<PassWordPayDataBean>> response) {
                        super.onError(response);
                        // The exception message becomes the failure text the view shows.
                        view.withDrawFailed(response.getException().getMessage());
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
        // The token argument is not put into the bean; it is sent in the place where other calls
        // pass the stored session id.
        PayOrderMsgBean payOrderMsgBean=new PayOrderMsgBean();
        payOrderMsgBean.setOrderId(orderId);
        payOrderMsgBean.setPayType(payType);
        payOrderMsgBean.setPayMoney(payMoney);
        NetRequest.getInstance().postNet(HttpUrl.PAY_ORDER, payOrderMsgBean
                , token, false, new JsonCallback<DlResponse<CommonObjDataBean>>() {
                    @Override
                    public void onSuccess(Response<DlResponse<CommonObjDataBean>> response) {
                        // A null body is skipped silently, so the view gets no result and only the
                        // dialog closes.
                        if (response.body() != null){
                            view.getPayOrder(response.body().LaDao);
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
        // This builds the same bean as payOrder and only the endpoint differs, so a change to the
        // request fields belongs in both methods.
        PayOrderMsgBean payOrderMsgBean=new PayOrderMsgBean();
        payOrderMsgBean.setOrderId(orderId);
        payOrderMsgBean.setPayType(payType);
        payOrderMsgBean.setPayMoney(payMoney);
        NetRequest.getInstance().postNet(HttpUrl.BOX_PAY_ORDER, payOrderMsgBean
                , token, false, new JsonCallback<DlResponse<CommonObjDataBean>>() {
                    @Override
                    public void onSuccess(Response<DlResponse<CommonObjDataBean>> response) {
                        if (response.body() != null){
                            // The result goes to the same getPayOrder callback as a normal
                            // payment, so the view cannot tell which endpoint answered.
                            view.getPayOrder(response.body().LaDao);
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
