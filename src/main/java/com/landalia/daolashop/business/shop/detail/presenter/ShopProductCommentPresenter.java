/*
 * Turns view requests into network calls and passes results back to the comment view.
 * getProductComment posts a page request and shareProduct posts a share request; each success
 * hands only the data part of the DlResponse wrapper to the view, and each call dismisses the
 * view's dialog from onFinish.
 */
package com.landalia.daolashop.business.shop.detail.presenter;

import com.landalia.daolashop.business.shop.detail.IShopProductDetailContract;
import com.landalia.daolashop.business.shop.detail.model.ShareProductDataBean;
import com.landalia.daolashop.business.shop.detail.model.ShareProductMsgBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductCommentDataBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductCommentMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

public class ShopProductCommentPresenter implements IShopProductDetailContract.IShopProductCommentPresenter {

    /**
     * Held for the presenter's whole lifetime and called back from every request; nothing here
     * clears it.
     */
    private IShopProductDetailContract.IShopProductCommentView view;

    public ShopProductCommentPresenter(IShopProductDetailContract.IShopProductCommentView view) {
        this.view = view;
    }

    @Override
    public void getProductComment(String proId, String page) {
        ShopProductCommentMsgBean bean = new ShopProductCommentMsgBean();
        bean.setProId(proId);
        bean.setPage(page);
        // An empty string goes in the session argument, unlike shareProduct, which forwards the
        // caller's session id.
        NetRequest.getInstance().postNet(HttpUrl.SHOP_PRODUCT_COMMENT, bean, "", false, new JsonCallback<DlResponse<ShopProductCommentDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<ShopProductCommentDataBean>> response) {
                // A null body produces no data callback to the view.
                if(response.body() !=null){
                    view.getProductComment(response.body().data);
                }
            }

            @Override
            public void onError(Response<DlResponse<ShopProductCommentDataBean>> response) {
                // The inherited error handling runs first, then the view's failure callback.
                super.onError(response);
                view.getProductCommentFail();
            }
            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    @Override
    public void shareProduct(String jsessionid, String cadId, String proId) {
        ShareProductMsgBean bean = new ShareProductMsgBean();
        bean.setCadId(cadId);
        bean.setProId(proId);
        // With no onError override, a failed share gives the view no share callback, only the
        // onFinish dismissal.
        NetRequest.getInstance().postNet(HttpUrl.SHOP_SHARE_PRODUCT, bean, jsessionid, false, new JsonCallback<DlResponse<ShareProductDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<ShareProductDataBean>> response) {
                if(response.body() !=null){
                    view.shareProduct(response.body().data);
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
