/*
 * Fetches the box search's hot-product list and hands it to its view. The request is posted with
 * no body; on success the response's data list goes to the view. When the request ends, the view's
 * loading dialog is dismissed.
 */
package com.landalia.daolashop.business.box.search.presenter;

import com.landalia.daolashop.business.box.search.IBoxSearchRecordContract;
import com.landalia.daolashop.business.shop.search.model.ShopHotProductsDataBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BoxSearchRecordPresenter implements IBoxSearchRecordContract.IBoxSearchRecordPresenter {

    private IBoxSearchRecordContract.IBoxSearchRecordView view;

    public BoxSearchRecordPresenter(IBoxSearchRecordContract.IBoxSearchRecordView view) {
        this.view = view;
    }

    @Override
    public void boxHotsProducts() {
        NetRequest.getInstance().postNet(HttpUrl.BOX_HOT_PRODUCTS, null, null, false, new JsonCallback<DlResponse<List<ShopHotProductsDataBean>>>() {
            @Override
            public void onSuccess(Response<DlResponse<List<ShopHotProductsDataBean>>> response) {
                // Only a successful request delivers data, so the view is not told about a failure
                // here.
                view.getBoxHotsProducts(response.body().data);
            }

            @Override
            public void onFinish() {
                // onFinish runs after success or failure, so the dialog opened before the request
                // is closed either way.
                super.onFinish();
                view.dialogDisMiss();
            }
        });

    }
}
