/*
 * Pairs the search-result view, which receives one page of results or a failure signal, with the
 * presenter call that requests a page by keyword and page index.
 */
package com.landalia.daolashop.business.shop.search;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.shop.search.model.SearchResultDataBean;

/**
 * 搜索结果
 */
public interface ISearchResultContract {

    interface ISearchResultView extends IBasePresenterView {
        void getProductList(SearchResultDataBean dataBean);

        void getProductListFail();
    }

    interface ISearchResultPresenter {
        void productList(String keyWord, String pageIndex);
    }
}
