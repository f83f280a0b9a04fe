/*
 * Presenter for payment passwords. One call checks a password of a given type, and the other sets
 * a new payment password. The check uses postNetBase with JsonBaseCallback, so its reply is parsed
 * directly into CheckPasswordDataBean rather than into a DlResponse wrapper. The set call uses the
 * wrapped form and reports only the LaDao code. Both close the view's dialog in onFinish.
 */
package com.landalia.daolashop.business.personal.personalmaterial.presenter;

import com.landalia.daolashop.business.personal.personalmaterial.ISetPaywordContract;
import com.landalia.daolashop.business.personal.personalmaterial.model.CheckPasswordDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.CheckPasswordMsgBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.SetPaywordMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonBaseCallback;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

public class SetPaywordPresenter implements ISetPaywordContract.ISetPaywordPresenter {

    private ISetPaywordContract.ISetPaywordView view;

    public SetPaywordPresenter(ISetPaywordContract.ISetPaywordView view) {
        this.view = view;
    }

    @Override
    public void checkPayword(String jessionid, String type, String password) {
        CheckPasswordMsgBean bean = new CheckPasswordMsgBean();
        bean.setType(type);
        bean.setPassword(password);
        // The type and password travel together in one bean. The whole parsed reply, with no null
        // check, goes to the view.
        NetRequest.getInstance().postNetBase(HttpUrl.CHECK_PASSWORD, bean, jessionid, false, new JsonBaseCallback<CheckPasswordDataBean>() {

            @Override
            public void onSuccess(Response<CheckPasswordDataBean> response) {
                view.checkPayword(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    @Override
    public void setPayword(String jessionid, String password) {
        SetPaywordMsgBean bean = new SetPaywordMsgBean();
        bean.setPayPwd(password);
        NetRequest.getInstance().postNet(HttpUrl.SET_PAY_PWD, bean, jessionid, false, new JsonCallback<DlResponse<String>>() {

            @Override
            public void onSuccess(Response<DlResponse<String>> response) {
                // Only the reply's status code reaches the view, and the view decides success or
                // failure from it.
                view.setPayword(response.body().LaDao);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

}
