/*
 * Fetches a page of a product's comments and the product's share data over HTTP, then hands each
 * result to the comment view. Both methods build a request bean from their arguments and post it
 * through the NetRequest singleton. Replies arrive in asynchronous callbacks, and the view kept
 * since construction is the only shared state. Each request's finish callback dismisses the view's
 * dialog, which OkGo runs after success and after failure.
 */
package com.landalia.daolashop.business.box.detail.presenter;

import com.landalia.daolashop.business.box.detail.IBoxProductDetailContract;
import com.landalia.daolashop.business.box.detail.model.BoxShareProductMsgBean;
import com.landalia.daolashop.business.shop.detail.model.ShareProductDataBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductCommentDataBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductCommentMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

public class BoxProCommentPresenter implements IBoxProductDetailContract.IBoxProCommentPresenter {
    /**
     * Set once in the constructor; every callback below calls into it, so it must not be null.
     */
    private IBoxProductDetailContract.IBoxProCommentView view;

    public BoxProCommentPresenter(IBoxProductDetailContract.IBoxProCommentView view) {
        this.view = view;
    }

    @Override
    public void getProductComment(String proId, String spId, String page) {
        ShopProductCommentMsgBean shopProductCommentMsgBean = new ShopProductCommentMsgBean();
        shopProductCommentMsgBean.setProId(proId);
        shopProductCommentMsgBean.setSpId(spId);
        shopProductCommentMsgBean.setPage(page);


        // Passes an empty string where shareProduct passes jsessionId, and wraps the reply in
        // DlResponse, whose data field reaches the view.
        NetRequest.getInstance().postNet(HttpUrl.BOX_PRODUCT_COMMENT, shopProductCommentMsgBean, "", false, new JsonCallback<DlResponse<ShopProductCommentDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<ShopProductCommentDataBean>> response) {
                // A null body makes no view call, so only the dialog dismissal in onFinish reaches
                // the view.
                if (response.body() != null) {
                    //有数据返回执行此方法

                    view.getProductComment(response.body().data);
                }
            }

            @Override
            public void onError(Response<DlResponse<ShopProductCommentDataBean>> response) {
                super.onError(response);
                // Only signals the failure; nothing from response is passed to the view.
                view.getProductCommentFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after either onSuccess or onError.
                view.dialogDisMiss();
            }
        });

    }

    @Override
    public void shareProduct(String jsessionId, String spId, String proId) {
        // Same bean and endpoint as the detail presenter's share request; unlike
        // getProductComment, no page is set.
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

            // There is no onError override here, so for a failed share the view sees only this
            // dialog dismissal.
            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });

    }
}
