/*
 * Presenter for real-name verification: it submits a real name and ID card number, and it fetches
 * the current verification state. Both calls send the caller's session id through NetRequest with
 * a JsonCallback and close the view's dialog in onFinish. Submission reports only the reply's code
 * and message to the view, while the state query passes its data object.
 */
package com.landalia.daolashop.business.personal.personalmaterial.presenter;

import android.text.TextUtils;

import com.landalia.daolashop.business.personal.personalmaterial.IRealNameApproveContrcat;
import com.landalia.daolashop.business.personal.personalmaterial.model.RealNameApproveMsgBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.RealNameApproveStateDataBean;
import com.landalia.daolashop.common.bean.CommonObjDataBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

public class RealNameApprovePresenter implements IRealNameApproveContrcat.IRealNameApprovePresenter {

    private IRealNameApproveContrcat.IRealNameApproveView view;

    public RealNameApprovePresenter(IRealNameApproveContrcat.IRealNameApproveView view) {
        this.view = view;
    }

    @Override
    public void realNameApprove(String jessionid, String realName, String idCard) {
        RealNameApproveMsgBean bean = new RealNameApproveMsgBean();
        bean.setRealName(realName);
        bean.setIdCard(idCard);
        // The message bean is passed as an object rather than a JSON string. The reply's data is
        // not read, and only the LaDao code and info text go to the view.
        NetRequest.getInstance().postNet(HttpUrl.REAL_NAME_VALIDATE, bean, jessionid, false, new JsonCallback<DlResponse<CommonObjDataBean>>() {

            @Override
            public void onSuccess(Response<DlResponse<CommonObjDataBean>> response) {
                // A null body produces no view call. The dialog still closes in onFinish.
                if (response.body() != null) {
                    view.getRealNameApprove(response.body().LaDao, response.body().info);
                }
            }

            @Override
            public void onError(Response<DlResponse<CommonObjDataBean>> response) {
                // Error replies that still carry a body are forwarded the same way as success, so
                // the view sees the server's code and message either way. JsonCallback turns a
                // refusal into an IllegalStateException that carries the server's info and no body.
                super.onError(response);
                if (response.body() != null) {
                    view.getRealNameApprove(response.body().LaDao, response.body().info);
                } else if (response.getException() instanceof IllegalStateException && !TextUtils.isEmpty(response.getException().getMessage())) {
                    // When only the exception message is available, the view gets an empty code
                    // with that message. It must treat an empty code as a failure that has text to
                    // show.
                    view.getRealNameApprove("", response.getException().getMessage());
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
    public void getRealNameData(String jessionid) {
        // The state query sends an empty body and forwards the parsed state object, which may be
        // null if the reply had no data.
        NetRequest.getInstance().postNet(HttpUrl.REAL_NAME_VALIDATE_STATE, "", jessionid, false, new JsonCallback<DlResponse<RealNameApproveStateDataBean>>() {

            @Override
            public void onSuccess(Response<DlResponse<RealNameApproveStateDataBean>> response) {
                if (response.body() != null) {
                    view.getRealNameData(response.body().data);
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
