/*
 * Fetches one page of delivery addresses and forwards either the list or a failure signal to the
 * view. The view's dialog is dismissed once the request finishes, whichever way it ends.
 */
package com.landalia.daolashop.business.shop.order.presenter;

import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerMsgBean;
import com.landalia.daolashop.business.shop.order.ISelectAddressContract;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SelectAddressPresenter implements ISelectAddressContract.ISelectAddressPresenter{
    private ISelectAddressContract.ISelectAddressView view;

    public SelectAddressPresenter(ISelectAddressContract.ISelectAddressView view){
        this.view=view;
    }

    @Override
    public void getAddressList(String jsessionid, String page) {
        // Only the page goes into the bean; the session id is passed separately as the request's
        // session argument.
        AddressManagerMsgBean bean = new AddressManagerMsgBean();
        bean.setPage(page);
        NetRequest.getInstance().postNet(HttpUrl.GET_DELIVERY_ADDRESSLIST, bean, jsessionid, false, new JsonCallback<DlResponse<List<AddressManagerDataBean>>>() {
            @Override
            public void onSuccess(Response<DlResponse<List<AddressManagerDataBean>>> response) {
                // A null body leaves the view without data, though onFinish still dismisses the
                // dialog.
                if (response.body() != null)
                    view.getAddressList(response.body().data);
            }

            @Override
            public void onError(Response<DlResponse<List<AddressManagerDataBean>>> response) {
                // Runs the default error handling first, then tells the view the load failed,
                // without passing on the error itself.
                super.onError(response);
                view.getAddressListFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }
}
