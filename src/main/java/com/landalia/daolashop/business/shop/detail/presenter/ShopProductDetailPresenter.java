/*
 * Drives the product detail screen: it loads the detail, adds the product to the cart and requests
 * share data, each by building a request bean, posting it through NetRequest and forwarding the
 * result to the detail view. The detail load reads the session id from SharedPreferencesHelp and
 * uses postNetBase with a callback typed on the whole response bean. The cart and share calls take
 * the session id from the caller and unwrap DlResponse.data. Every call dismisses the view's
 * dialog in onFinish.
 */
package com.landalia.daolashop.business.shop.detail.presenter;

import com.landalia.daolashop.business.shop.detail.IShopProductDetailContract;
import com.landalia.daolashop.business.shop.detail.model.DetailAddShopCartMsgBean;
import com.landalia.daolashop.business.shop.detail.model.ShareProductDataBean;
import com.landalia.daolashop.business.shop.detail.model.ShareProductMsgBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductDetailBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductDetailMsgBean;
import com.landalia.daolashop.common.bean.AddDeleteCartDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonBaseCallback;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

public class ShopProductDetailPresenter implements IShopProductDetailContract.IShopProductDetailPresenter {

    private IShopProductDetailContract.IShopProductDetailView view;

    public ShopProductDetailPresenter(IShopProductDetailContract.IShopProductDetailView view) {
        this.view = view;
    }

    @Override
    public void getProductDetail(String proId,String cadId) {
        ShopProductDetailMsgBean bean = new ShopProductDetailMsgBean();
        bean.setCadId(cadId);
        bean.setProId(proId);
        // Unlike the other calls, the whole response body goes to the view, with no null check and
        // no DlResponse unwrapping.
        NetRequest.getInstance().postNetBase(HttpUrl.SHOP_PRODUCT_DETAIL, bean, SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonBaseCallback<ShopProductDetailBean>() {
            @Override
            public void onSuccess(Response<ShopProductDetailBean> response) {
                view.getProductDetail(response.body());
            }

            @Override
            public void onError(Response<ShopProductDetailBean> response) {
                // Relies on the response carrying an exception; its message text is what the view
                // receives.
                view.getProductDetailFail(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    @Override
    public void addShopCart(String jsessionid, String cadId, String proId, String proCount) {
        DetailAddShopCartMsgBean bean = new DetailAddShopCartMsgBean();
        bean.setCadId(cadId);
        bean.setProId(proId);
        bean.setProCount(proCount);
        NetRequest.getInstance().postNet(HttpUrl.SHOP_DETAIL_ADD_CART, bean, jsessionid, false, new JsonCallback<DlResponse<AddDeleteCartDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<AddDeleteCartDataBean>> response) {
                if(response.body() !=null){
                    // Only the data part of the wrapper reaches the view; a null body produces no
                    // cart callback.
                    view.addShopCart(response.body().data);
                }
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
