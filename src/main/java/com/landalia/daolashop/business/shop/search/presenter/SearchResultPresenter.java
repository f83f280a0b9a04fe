/*
 * Sends a search request for one page of products and forwards the outcome to the view. On success
 * the view gets the parsed data, and on error it gets a failure call. Once the request finishes it
 * gets dialogDisMiss. The view's own state decides whether the page replaces or extends the list.
 */
package com.landalia.daolashop.business.shop.search.presenter;

import com.landalia.daolashop.business.shop.search.ISearchResultContract;
import com.landalia.daolashop.business.shop.search.model.SearchResultDataBean;
import com.landalia.daolashop.business.shop.search.model.SearchResultMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

/**
 * 搜索结果
 */
public class SearchResultPresenter implements ISearchResultContract.ISearchResultPresenter {
    private ISearchResultContract.ISearchResultView view;

    public SearchResultPresenter(ISearchResultContract.ISearchResultView view) {
        this.view = view;
    }

    @Override
    public void productList(String keyWord, String pageIndex) {
        // The keyword and the page index travel together in one request body; the page index goes
        // as a string, for example "2" for the second page.
        final SearchResultMsgBean msgBean = new SearchResultMsgBean();
        msgBean.setKeyWord(keyWord);
        msgBean.setPage(pageIndex);
        NetRequest.getInstance().postNet(HttpUrl.HOT_PRODUCTS_DETAIL, msgBean, null, false, new JsonCallback<DlResponse<SearchResultDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<SearchResultDataBean>> response) {
                // data can be null here; the view counts a null bean as zero pages.
                view.getProductList(response.body().data);
            }

            @Override
            public void onError(Response<DlResponse<SearchResultDataBean>> response) {
                super.onError(response);
                // The view steps its page counter back here when the failed request was a
                // load-more.
                view.getProductListFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }
}
