/*
 * Runs a paged product search for the box screens and reports back to its view. Each call packs
 * spId, keyword and page into a request bean and posts it. Success passes the data on, an error
 * triggers the view's failure hook, and either way the loading dialog is dismissed at the end.
 */
package com.landalia.daolashop.business.box.search.presenter;

import com.landalia.daolashop.business.box.search.IBoxSearchResultContract;
import com.landalia.daolashop.business.box.search.model.BoxSearchResultMsgBean;
import com.landalia.daolashop.business.shop.search.model.SearchResultDataBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

public class BoxSearchResultPresenter implements IBoxSearchResultContract.ISearchResultPresenter {
    private IBoxSearchResultContract.ISearchResultView view;

    public BoxSearchResultPresenter(IBoxSearchResultContract.ISearchResultView view) {
        this.view = view;
    }

    @Override
    public void productList(String spId, String keyWord, String page) {
        BoxSearchResultMsgBean msgBean = new BoxSearchResultMsgBean();
        msgBean.setSpId(spId);
        msgBean.setKeyWord(keyWord);
        msgBean.setPage(page);
        NetRequest.getInstance().postNet(HttpUrl.BOX_SEARCH_PRODUCTS_LIST, msgBean, null, false, new JsonCallback<DlResponse<SearchResultDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<SearchResultDataBean>> response) {
                view.getProductList(response.body().data);
            }

            @Override
            public void onError(Response<DlResponse<SearchResultDataBean>> response) {
                super.onError(response);
                // super.onError runs first so the callback's own error handling completes before
                // the view reacts to the failure.
                view.getProductListFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after onSuccess or onError, so the dialog closes whichever way the request
                // ended.
                view.dialogDisMiss();
            }
        });
    }
}
