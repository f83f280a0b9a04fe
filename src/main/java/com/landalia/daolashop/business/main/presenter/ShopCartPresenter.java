/*
 * Handles the shop cart in the same way BoxCartPresenter handles the box cart: it lists, adds and
 * removes cart entries. Each method posts a request bean with the caller's session id and forwards
 * the response data to the matching view method. Each request dismisses the view's dialog from
 * onFinish after calling super.onFinish.
 */
package com.landalia.daolashop.business.main.presenter;

import com.landalia.daolashop.business.main.IShopCartContract;
import com.landalia.daolashop.business.main.model.AddShopCartMsgBean;
import com.landalia.daolashop.business.main.model.CartId;
import com.landalia.daolashop.business.main.model.DeleteShopCartMsgBean;
import com.landalia.daolashop.business.main.model.Product;
import com.landalia.daolashop.common.bean.AddDeleteCartDataBean;
import com.landalia.daolashop.common.greendao.entity.ShopCartDataBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ShopCartPresenter implements IShopCartContract.IShopCartPresenter {
    /**
     * Set once in the constructor and used by each callback.
     */
    private IShopCartContract.IShopCartView view;

    public ShopCartPresenter(IShopCartContract.IShopCartView view) {
        this.view = view;
    }

    @Override
    public void getShopCartData(String jsessionID) {
        // Listing passes null as the request bean, so the session id is the only per-call input.
        NetRequest.getInstance().postNet(HttpUrl.SHOP_CART_LIST, null, jsessionID, false, new JsonCallback<DlResponse<List<ShopCartDataBean>>>() {
            @Override
            public void onSuccess(Response<DlResponse<List<ShopCartDataBean>>> response) {
                // Only the body is checked; a null data list is still forwarded to
                // view.getShopCartData.
                if (response.body() != null) {
                    view.getShopCartData(response.body().data);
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
    public void addShopCartData(String jsessionID, List<Product> products) {
        AddShopCartMsgBean msgBean = new AddShopCartMsgBean();
        msgBean.setProducts(products);
        NetRequest.getInstance().postNet(HttpUrl.ADD_SHOP_CART, msgBean, jsessionID, false, new JsonCallback<DlResponse<AddDeleteCartDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<AddDeleteCartDataBean>> response) {
                if (response.body() != null) {
                    view.addShopCartData(response.body().data);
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
    public void deleteShopCartData(String jsessionID, List<CartId> cartIds) {
        DeleteShopCartMsgBean msgBean = new DeleteShopCartMsgBean();
        msgBean.setCartIds(cartIds);
        NetRequest.getInstance().postNet(HttpUrl.REMOVE_SHOP_CART, msgBean, jsessionID, false, new JsonCallback<DlResponse<AddDeleteCartDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<AddDeleteCartDataBean>> response) {
                if (response.body() != null) {
                    view.deleteShopCartData(response.body().data);
                }
            }

            @Override
            public void onFinish() {
                // super.onFinish runs before the dialog is dismissed, in the same order as the
                // other callbacks.
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }
}
