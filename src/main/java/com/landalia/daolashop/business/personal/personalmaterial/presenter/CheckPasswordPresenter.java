/*
 * Sends a password check for a given type and session, then passes the parsed result to the view
 * and closes its loading dialog when the request ends.
 */
package com.landalia.daolashop.business.personal.personalmaterial.presenter;

import com.landalia.daolashop.business.personal.personalmaterial.ICheckPasswordContract;
import com.landalia.daolashop.business.personal.personalmaterial.model.CheckPasswordDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.CheckPasswordMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.JsonBaseCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

public class CheckPasswordPresenter implements ICheckPasswordContract.ICheckPasswordPresenter {

    private ICheckPasswordContract.ICheckPasswordView view;

    public CheckPasswordPresenter(ICheckPasswordContract.ICheckPasswordView view) {
        this.view = view;
    }


    @Override
    public void checkPassword(String jessionId, String type, String password) {
        // Type and password are copied into the request exactly as given, and nothing is checked
        // here.
        CheckPasswordMsgBean checkPasswordMsgBean = new CheckPasswordMsgBean();
        checkPasswordMsgBean.setType(type);
        checkPasswordMsgBean.setPassword(password);


        NetRequest.getInstance().postNetBase(HttpUrl.CHECK_PASSWORD, checkPasswordMsgBean, jessionId, false, new JsonBaseCallback<CheckPasswordDataBean>() {
            @Override
            public void onSuccess(Response<CheckPasswordDataBean> response) {
                // The whole CheckPasswordDataBean body goes to the view, so the view decides what
                // the result means. With no onError override, a failure reaches the view only
                // through dialogDisMiss.
                view.getCheckPassword(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }
}
