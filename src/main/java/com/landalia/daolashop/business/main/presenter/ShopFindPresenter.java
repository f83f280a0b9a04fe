/*
 * Handles the paged find list filtered by showPlace. getShopFind packs showPlace and page into a
 * ShopFindMsgBean, posts it and forwards the ShopFindDataBean to the view. It then dismisses the
 * view's dialog in onFinish.
 */
package com.landalia.daolashop.business.main.presenter;

import com.landalia.daolashop.business.main.IShopFindContract;
import com.landalia.daolashop.business.main.model.ShopFindDataBean;
import com.landalia.daolashop.business.main.model.ShopFindMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

public class ShopFindPresenter implements IShopFindContract.IShopFindPresenter{
    private IShopFindContract.IShopFindView view;

    public ShopFindPresenter(IShopFindContract.IShopFindView view) {
        this.view = view;
    }

    @Override
    public void getShopFind(String showPlace, int page) {
        ShopFindMsgBean msgBean = new ShopFindMsgBean();
        msgBean.setShowPlace(showPlace);
        msgBean.setPage(page);
        // An empty string goes where the cart presenters pass a session id. BoxFindPresenter uses
        // the same response type but sends only a page.
        NetRequest.getInstance().postNet(HttpUrl.SHOP_FIND, msgBean, "", false, new JsonCallback<DlResponse<ShopFindDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<ShopFindDataBean>> response) {
                if (response.body() != null) {
                    view.getShopFind(response.body().data);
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
