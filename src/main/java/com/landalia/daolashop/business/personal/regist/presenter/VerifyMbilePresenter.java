/*
 * Handles phone verification: checking whether a number is already registered, requesting a
 * security code and checking the code the user enters. Each method builds its request bean and
 * posts it through NetRequest. The registration check sends a Gson-built JSON string with
 * postNetString and parses the raw string reply itself. The other two use postNetBase with
 * JsonBaseCallback, so their replies arrive already typed. All three callbacks are fields reused
 * across calls and dismiss the view's dialog in onFinish. Only the registration check shows a
 * toast on error.
 */
package com.landalia.daolashop.business.personal.regist.presenter;

import android.text.TextUtils;

import com.landalia.daolashop.business.personal.regist.IRegisterContract;
import com.landalia.daolashop.business.personal.regist.model.CheckRegisterBean;
import com.landalia.daolashop.business.personal.regist.model.CheckRegisterMsgBean;
import com.landalia.daolashop.business.personal.regist.model.GetVerifyCodeBean;
import com.landalia.daolashop.business.personal.regist.model.GetVerifycodeMsgBean;
import com.landalia.daolashop.business.personal.regist.model.VerifyMobileMsgBean;
import com.landalia.daolashop.common.bean.CommonDataBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.JsonBaseCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class VerifyMbilePresenter implements IRegisterContract.IVerifyMobilePresenter {
    private IRegisterContract.IVerifyMobileView view;

    public VerifyMbilePresenter(IRegisterContract.IVerifyMobileView view) {
        this.view = view;
    }

    @Override
    public void checkMobileIsRegister(String phoneNo, String loginType) {
        CheckRegisterMsgBean msgBean = new CheckRegisterMsgBean();
        msgBean.setMemMobile(phoneNo);
        msgBean.setLoginType(loginType);
        // The bean is serialized here because postNetString takes the body as a string, not as an
        // object.
        String data = new Gson().toJson(msgBean);
        NetRequest.getInstance().postNetString(HttpUrl.CHECK_PHONE_NO, data, null, false, stringCallback);
    }

    @Override
    public void requestVerifyCode(String phoneNo) {
        GetVerifycodeMsgBean msgBean = new GetVerifycodeMsgBean();
        msgBean.setMemMobile(phoneNo);
        // The reply is handled by getVerifyCodeCallBack, which passes the typed body straight to
        // the view.
        NetRequest.getInstance().postNetBase(HttpUrl.GET_SECURITY_CODE, msgBean, null, false, getVerifyCodeCallBack);
    }

    @Override
    public void verifyMobile(String memMobile, String securityCode) {
        VerifyMobileMsgBean mobileMsgBean = new VerifyMobileMsgBean();
        mobileMsgBean.setMemMobile(memMobile);
        mobileMsgBean.setSecurityCode(securityCode);
        NetRequest.getInstance().postNetBase(HttpUrl.VERITY_SECURITY_CODE, mobileMsgBean, null, false, verifyMobileCallBack);
    }

    StringCallback stringCallback = new StringCallback() {
        @Override
        public void onSuccess(Response<String> response) {
            // String.valueOf turns a null body into the text "null", which is not empty. That text
            // still reaches fromJson, which returns null for it, so the view then receives null.
            if (!TextUtils.isEmpty(String.valueOf(response.body()))) {
                Gson gson = new Gson();
                // A reply that is not valid JSON for CheckRegisterBean makes fromJson throw a
                // JsonSyntaxException inside onSuccess.
                CheckRegisterBean checkRegisterBean = gson.fromJson(String.valueOf(response.body()), CheckRegisterBean.class);
                view.getMobileIsRegister(checkRegisterBean);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            view.dialogDisMiss();
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            // The toast text is the failed response's message.
            view.showToast(response.message());
        }
    };
    JsonBaseCallback<GetVerifyCodeBean> getVerifyCodeCallBack = new JsonBaseCallback<GetVerifyCodeBean>() {
        @Override
        public void onSuccess(Response<GetVerifyCodeBean> response) {
            // The body is passed on unchecked, so getVerifyCode must cope with a null
            // GetVerifyCodeBean.
            view.getVerifyCode(response.body());
        }

        @Override
        public void onError(Response<GetVerifyCodeBean> response) {
            // This only defers to the base class. A failed code request shows no toast, and the
            // user sees only the dialog close.
            super.onError(response);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            view.dialogDisMiss();
        }
    };
    JsonBaseCallback<CommonDataBean> verifyMobileCallBack = new JsonBaseCallback<CommonDataBean>() {

        @Override
        public void onSuccess(Response<CommonDataBean> response) {
            // As with the code request, the body goes unchecked to getVerifyMobile, so a null
            // CommonDataBean is possible there.
            view.getVerifyMobile(response.body());
        }

        @Override
        public void onError(Response<CommonDataBean> response) {
            super.onError(response);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            view.dialogDisMiss();
        }
    };
}
