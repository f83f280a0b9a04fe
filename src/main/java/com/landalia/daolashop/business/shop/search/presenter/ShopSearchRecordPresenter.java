/*
 * Fetches the shop's hot products and hands the returned list to the search-record view. When the
 * request finishes, the view is asked to close its loading dialog.
 */
package com.landalia.daolashop.business.shop.search.presenter;

import com.landalia.daolashop.business.shop.search.IShopSearchRecordContract;
import com.landalia.daolashop.business.shop.search.model.ShopHotProductsDataBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 商城搜索
 */
public class ShopSearchRecordPresenter implements IShopSearchRecordContract.IShopSearchRecordPresenter {
    private IShopSearchRecordContract.IShopSearchRecordView view;

    public ShopSearchRecordPresenter(IShopSearchRecordContract.IShopSearchRecordView view) {
        this.view = view;
    }

    @Override
    public void shopHotsProducts() {
        // No message bean is built for this request: the body argument is null, and the remaining
        // null and false arguments go straight to postNet.
        NetRequest.getInstance().postNet(HttpUrl.SHOP_HOT_PRODUCTS, null, null, false, new JsonCallback<DlResponse<List<ShopHotProductsDataBean>>>() {
            @Override
            public void onSuccess(Response<DlResponse<List<ShopHotProductsDataBean>>> response) {
                view.getShopHotsProducts(response.body().data);
            }

            // There is no onError override, so after a failed request the view is only reached
            // through this finish callback, which closes the dialog.
            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }
}
