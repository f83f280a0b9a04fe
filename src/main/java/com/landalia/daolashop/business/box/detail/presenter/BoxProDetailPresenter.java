/*
 * Loads a product's detail, adds products to the cart and fetches share data, reporting each
 * result to the detail view. Each method fills a request bean and posts it through the NetRequest
 * singleton, and the reply comes back in an asynchronous callback that calls the view kept from
 * the constructor. The detail request reads its session value from
 * SharedPreferencesHelp.getJessionid() and parses the whole body as ShopProductDetailBean. The
 * cart and share requests take the session value from the caller and unwrap DlResponse.data. The
 * detail and share requests dismiss the view's dialog when they finish; the add-to-cart request
 * does not.
 */
package com.landalia.daolashop.business.box.detail.presenter;

import com.landalia.daolashop.business.box.detail.IBoxProductDetailContract;
import com.landalia.daolashop.business.box.detail.model.BoxProDetailMsgBean;
import com.landalia.daolashop.business.box.detail.model.BoxShareProductMsgBean;
import com.landalia.daolashop.business.main.model.AddBoxCartMsgBean;
import com.landalia.daolashop.business.main.model.BoxProduct;
import com.landalia.daolashop.business.shop.detail.model.ShareProductDataBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductDetailBean;
import com.landalia.daolashop.common.bean.AddDeleteCartDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonBaseCallback;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BoxProDetailPresenter implements IBoxProductDetailContract.IBoxProDetailPresenter {
    /**
     * Only state; every callback below reports to this view.
     */
    private IBoxProductDetailContract.IBoxProDetailView view;

    public BoxProDetailPresenter(IBoxProductDetailContract.IBoxProDetailView view) {
        this.view = view;
    }

    @Override
    public void getProductDetail(String proId, String spId) {
        BoxProDetailMsgBean boxProDetailMsgBean = new BoxProDetailMsgBean();
        boxProDetailMsgBean.setProId(proId);
        boxProDetailMsgBean.setSpId(spId);


        // postNetBase with JsonBaseCallback makes the response body itself the
        // ShopProductDetailBean, with no DlResponse wrapper as in the other two requests.
        NetRequest.getInstance().postNetBase(HttpUrl.BOX_PRODUCT_DETAIL, boxProDetailMsgBean, SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonBaseCallback<ShopProductDetailBean>() {
            // Unlike the other success handlers, this one passes the body to the view without
            // checking it for null.
            @Override
            public void onSuccess(Response<ShopProductDetailBean> response) {
                //数据对了，执行此方法

                view.getProductDetail(response.body());
            }

            // Hands the view the message of the exception held by the failed response.
            @Override
            public void onError(Response<ShopProductDetailBean> response) {
                //数据错了，执行此方法

                view.getProductDetailFail(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Runs after success or error, so the dialog is dismissed either way.
                view.dialogDisMiss();
            }
        });

    }


    /**
     * from and the product list go into the bean as given.
     */
    @Override
    public void addBoxCart(String jsessionId, String from, List<BoxProduct> boxCartProducts) {
        AddBoxCartMsgBean addBoxCartMsgBean = new AddBoxCartMsgBean();
        addBoxCartMsgBean.setFrom(from);
        addBoxCartMsgBean.setProducts(boxCartProducts);
        // The session value comes from the caller here, not from SharedPreferencesHelp as in
        // getProductDetail.
        NetRequest.getInstance().postNet(HttpUrl.ADD_BOX_CART, addBoxCartMsgBean, jsessionId, false, new JsonCallback<DlResponse<AddDeleteCartDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<AddDeleteCartDataBean>> response) {
                //数据正常时，执行此方法
                if (response.body() != null) {
                    // Passes only the data part of the DlResponse wrapper; a null body makes no
                    // view call.
                    view.addBoxCart(response.body().data);
                }
            }

            // Unlike the other two requests, finishing does not call view.dialogDisMiss(), and
            // without an onError override a failed add-to-cart reaches the view in no way.
            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    @Override
    public void shareProduct(String jsessionId, String spId, String proId) {
        // Builds the same bean for the same endpoint as BoxProCommentPresenter.shareProduct; only
        // the view receiving the result differs.
        BoxShareProductMsgBean shopProductShareMsgBean = new BoxShareProductMsgBean();
        shopProductShareMsgBean.setSpId(spId);
        shopProductShareMsgBean.setProId(proId);


        NetRequest.getInstance().postNet(HttpUrl.BOX_SHARE_PRODUCT, shopProductShareMsgBean, jsessionId, false, new JsonCallback<DlResponse<ShareProductDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<ShareProductDataBean>> response) {
                if (response.body() != null) {
                    //有数据返回执行此方法的
                    view.shareProduct(response.body().data);

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called after success or failure.
                view.dialogDisMiss();
            }
        });

    }
}
