/*
 * Drives the add-withdrawal-method screen through three separate POST requests: a card number
 * lookup, a real-name verification state query and the card binding itself. Each request attaches
 * the session id from SharedPreferencesHelp, and each result goes back to the one view given to
 * the constructor. Every callback dismisses the view's dialog in onFinish, so the dialog closes
 * whether the call succeeds or fails. Only the binding request reports failure to the view; the
 * other two just close the dialog on error.
 */
package com.landalia.daolashop.business.personal.wallet.presenter;

import com.landalia.daolashop.business.personal.personalmaterial.model.RealNameApproveStateDataBean;
import com.landalia.daolashop.business.personal.wallet.IAddWithDrawWayContract;
import com.landalia.daolashop.business.personal.wallet.model.AddBankCardMsgBean;
import com.landalia.daolashop.business.personal.wallet.model.AddWithDrawWayMsgBean;
import com.landalia.daolashop.business.personal.wallet.model.AddWithDrawWaySuccessDataBean;
import com.landalia.daolashop.business.personal.wallet.model.AddwithDrawWayDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonBaseCallback;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

/**
 * description:添加提现方式的presenter
 */
public class AddWithDrawWayPresenter   implements IAddWithDrawWayContract.IAddWithDrawWayPresenter {
    /**
     * The one view that receives every result; it is set once in the constructor and never
     * cleared.
     */
    private IAddWithDrawWayContract.IAddWithDrawWayView view;

    public AddWithDrawWayPresenter(IAddWithDrawWayContract.IAddWithDrawWayView view) {
        this.view = view;
    }

    @Override
    public void setBankNum(String bankNum) {
        AddWithDrawWayMsgBean addWithDrawWayMsgBean=new AddWithDrawWayMsgBean();
        addWithDrawWayMsgBean.setBankNum(bankNum);
        // The lookup reply is parsed straight into AddwithDrawWayDataBean by JsonBaseCallback,
        // without the DlResponse wrapper that the other two calls use.
        NetRequest.getInstance().postNetBase(HttpUrl.SEARCH_BANK_CARD_INFO, addWithDrawWayMsgBean
                , SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonBaseCallback<AddwithDrawWayDataBean>() {
                    @Override
                    public void onSuccess(Response<AddwithDrawWayDataBean> response) {
                        // The whole parsed body is handed over unchanged; nothing is checked here.
                        view.getBankType(response.body());
                    }

                    @Override
                    public void onFinish() {
                        // This runs after success or error, so the dialog closes even when the
                        // lookup fails, and no error is shown.
                        super.onFinish();
                        view.dialogDisMiss();
                    }
                });
    }

    @Override
    public void setRealNameData() {
        // An empty string is posted as the body, so the request carries nothing but the session
        // id.
        NetRequest.getInstance().postNet(HttpUrl.REAL_NAME_VALIDATE_STATE, "", SharedPreferencesHelp.getInstance().getJessionid(),
                false, new JsonCallback<DlResponse<RealNameApproveStateDataBean>>(){
                    @Override
                    public void onSuccess(Response<DlResponse<RealNameApproveStateDataBean>> response) {
                        // Unwraps the DlResponse and passes only its data field to the view.
                        view.getRealNameData(response.body().data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dialogDisMiss();
                    }
                });
    }

    /**
     * 绑定银行卡
     * @param realName  真实姓名
     * @param type 绑定的银行卡类型
     * @param bankNum 银行卡号
     * @param bankType 银行卡种类
     * @param idNum 身份证号
     * @param bankName  银行名称
     */
    @Override
    public void bandPayWay(String realName, String type, String bankNum, String bankType, String idNum, String bankName) {
        // All six arguments are copied one to one into the request bean; none is checked or
        // trimmed here.
        AddBankCardMsgBean addBankCardMsgBean=new AddBankCardMsgBean();
        addBankCardMsgBean.setRealName(realName);
        addBankCardMsgBean.setType(type);
        addBankCardMsgBean.setBankNum(bankNum);
        addBankCardMsgBean.setBankType(bankType);
        addBankCardMsgBean.setIdNum(idNum);
        addBankCardMsgBean.setBankName(bankName);
        // The reply data is never read; only whether the call ended in success or error matters.
        NetRequest.getInstance().postNet(HttpUrl.BAND_BAND_CARD, addBankCardMsgBean
                , SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<AddWithDrawWaySuccessDataBean>>(){
                    @Override
                    public void onSuccess(Response<DlResponse<AddWithDrawWaySuccessDataBean>> response) {
                        view.bandSuccess();
                    }

                    @Override
                    public void onError(Response<DlResponse<AddWithDrawWaySuccessDataBean>> response) {
                        super.onError(response);
                        // The exception's message becomes the failure text handed to the view.
                        view.bandFailed(response.getException().getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This runs after bandSuccess or bandFailed has already been called.
                        view.dialogDisMiss();
                    }
                });
    }
}
