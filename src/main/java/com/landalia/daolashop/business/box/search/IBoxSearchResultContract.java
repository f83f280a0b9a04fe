/*
 * Pairs a presenter that requests one page of product search results by spId, keyword and page
 * with a view that gets either the result data or a failure call.
 */
package com.landalia.daolashop.business.box.search;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.shop.search.model.SearchResultDataBean;

public interface IBoxSearchResultContract {
    interface ISearchResultPresenter{
        void productList(String spId,String keyWord,String page);
    }
    interface ISearchResultView extends IBasePresenterView{
        void getProductList(SearchResultDataBean dataBean);

        void getProductListFail();
    }
}
