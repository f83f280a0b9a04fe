/*
 * Presenter for the address list screen. It builds small request beans, posts them through the
 * shared NetRequest with the session id the caller passes, and reports back through the view
 * interface. Each request calls view.dialogDisMiss in onFinish, which OkGo runs after success or
 * error, so the loading dialog closes either way. Results reach the view only through callbacks,
 * never as return values.
 */
package com.landalia.daolashop.business.personal.personalmaterial.presenter;

import com.landalia.daolashop.business.personal.personalmaterial.IAddressManagerContract;
import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerDefaultMsgBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerMsgBean;
import com.landalia.daolashop.common.bean.CommonDataBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonBaseCallback;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.landalia.daolashop.util.ToastUtil;
import com.lzy.okgo.model.Response;

import java.util.List;

public class AddressManagerPresenter implements IAddressManagerContract.IAddressManagerPresenter{
    /**
     * Set once in the constructor and called from every network callback below.
     */
    private IAddressManagerContract.IAddressManagerView view;

    public AddressManagerPresenter(IAddressManagerContract.IAddressManagerView view) {
        this.view = view;
    }

    @Override
    public void setAddressList(String jessionid,String page) {
        AddressManagerMsgBean addressManagerMsgBean = new AddressManagerMsgBean();
        addressManagerMsgBean.setPage(page);

        NetRequest.getInstance().postNet(HttpUrl.GET_DELIVERY_ADDRESSLIST, addressManagerMsgBean, jessionid, false, new JsonCallback<DlResponse<List<AddressManagerDataBean>>>() {
            @Override
            public void onSuccess(Response<DlResponse<List<AddressManagerDataBean>>> response) {
                // A response whose data is null makes no list callback. Only the dialog dismissal
                // in onFinish follows.
                if(response.body().data != null){
                    view.getAddressList(response.body().data);
                }
            }

            @Override
            public void onError(Response<DlResponse<List<AddressManagerDataBean>>> response) {
                super.onError(response);
                // super runs first, and then the view is told the list failed.
                view.getAddressListFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    @Override
    public void setAddressDefault(String jessionid,String adId) {
        AddressManagerDefaultMsgBean addressManagerDefaultMsgBean = new AddressManagerDefaultMsgBean();
        addressManagerDefaultMsgBean.setAdId(adId);
        // postNetBase parses the body straight into CommonDataBean, without the DlResponse wrapper
        // used by the list request.
        NetRequest.getInstance().postNetBase(HttpUrl.SET_DEFAULT_ADDRESS, addressManagerDefaultMsgBean, jessionid, false, new JsonBaseCallback<CommonDataBean>() {
            @Override
            public void onSuccess(Response<CommonDataBean> response) {
                // The success toast appears before the view is told. No onError is overridden, so
                // a failure gets only the base callback's handling and the dialog dismissal.
                ToastUtil.getInstance().showMessage("设置默认地址成功");
                view.setAddressDefaultSuccess();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        } );
    }

}
