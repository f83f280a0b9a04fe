/*
 * Turns box-cart actions into network calls that list, add and remove items. Each method wraps its
 * arguments in a request bean and posts it through the shared NetRequest instance with the
 * caller's session id. It then hands the response data to the matching view method. The view gets
 * a result only when the response body is non-null. Each request also calls view.dialogDisMiss
 * from onFinish, the callback's end hook.
 */
package com.landalia.daolashop.business.main.presenter;

import com.landalia.daolashop.business.main.IBoxCartContract;
import com.landalia.daolashop.business.main.model.AddBoxCartMsgBean;
import com.landalia.daolashop.business.main.model.BoxCartMsgBean;
import com.landalia.daolashop.business.main.model.BoxProduct;
import com.landalia.daolashop.business.main.model.DeleteBoxCartMsgBean;
import com.landalia.daolashop.common.bean.AddDeleteCartDataBean;
import com.landalia.daolashop.common.greendao.entity.BoxCartDataBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BoxCartPresenter implements IBoxCartContract.IBoxCartPresenter{
    /**
     * The view that receives results; it is set only in the constructor and never replaced.
     */
    private IBoxCartContract.IBoxCartView view;

    public BoxCartPresenter(IBoxCartContract.IBoxCartView view) {
        this.view = view;
    }

    @Override
    public void getBoxCartData(String jsessionID, String spId) {
        BoxCartMsgBean msgBean = new BoxCartMsgBean();
        msgBean.setSpId(spId);
        NetRequest.getInstance().postNet(HttpUrl.BOX_CART_LIST, msgBean, jsessionID, false, new JsonCallback<DlResponse<List<BoxCartDataBean>>>() {
            @Override
            public void onSuccess(Response<DlResponse<List<BoxCartDataBean>>> response) {
                // This checks only the body. The data field inside it is passed on unchecked, so
                // the view must handle a null list.
                if (response.body() != null) {
                    view.getBoxCartData(response.body().data);
                }
            }

            @Override
            public void onFinish() {
                // super.onFinish runs first so that JsonCallback's own end-of-request work happens
                // before the dialog is dismissed.
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    @Override
    public void addBoxCartData(String jsessionID, String from, List<BoxProduct> products) {
        AddBoxCartMsgBean msgBean = new AddBoxCartMsgBean();
        msgBean.setFrom(from);
        msgBean.setProducts(products);
        NetRequest.getInstance().postNet(HttpUrl.ADD_BOX_CART, msgBean, jsessionID, false, new JsonCallback<DlResponse<AddDeleteCartDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<AddDeleteCartDataBean>> response) {
                if (response.body() != null) {
                    view.addBoxCartData(response.body().data);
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
    public void deleteBoxCartData(String jsessionID, List<DeleteBoxCartMsgBean.Product> products) {
        DeleteBoxCartMsgBean msgBean = new DeleteBoxCartMsgBean();
        msgBean.setProducts(products);
        NetRequest.getInstance().postNet(HttpUrl.REMOVE_BOX_CART, msgBean, jsessionID, false, new JsonCallback<DlResponse<AddDeleteCartDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<AddDeleteCartDataBean>> response) {
                if (response.body() != null) {
                    view.deleteBoxCartData(response.body().data);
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
