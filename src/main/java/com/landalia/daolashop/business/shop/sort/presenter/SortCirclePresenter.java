/*
 * Fetches the sort data list once per setSortData call through the NetRequest singleton and passes
 * it to the ISortCircleView given at construction.
 */
package com.landalia.daolashop.business.shop.sort.presenter;

import com.landalia.daolashop.business.shop.sort.ISortCircleContract;
import com.landalia.daolashop.business.shop.sort.model.ShopSortDataBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;

import java.util.List;

public class SortCirclePresenter implements ISortCircleContract.ISortCirclePresenter {

    private ISortCircleContract.ISortCircleView view;

    public SortCirclePresenter(ISortCircleContract.ISortCircleView view) {
        this.view = view;
    }

    @Override
    public void setSortData() {

        // Posts with no request body and no session id; the response is decoded as a list of
        // ShopSortDataBean.
        NetRequest.getInstance().postNet(HttpUrl.SHOP_SORT_CIRCLE, null,null, false, new JsonCallback<DlResponse<List<ShopSortDataBean>>>() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<DlResponse<List<ShopSortDataBean>>> response) {
                view.getSortData(response.body().data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the dialog closes even when the request fails
                // and the view gets no data.
                view.dialogDisMiss();
            }
        });
    }
}
