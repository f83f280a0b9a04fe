/*
 * Sends product list and add-to-cart requests through the NetRequest singleton and reports to the
 * IShopListView given at construction. setShopList packs its five arguments into a ShopListMsgBean
 * and forwards the decoded data or a failure to the view; addShopCart only shows a toast on
 * success. Each request ends by calling dialogDisMiss on the view.
 */
package com.landalia.daolashop.business.shop.sort.presenter;

import com.landalia.daolashop.business.shop.detail.model.DetailAddShopCartMsgBean;
import com.landalia.daolashop.business.shop.sort.IShopListContract;
import com.landalia.daolashop.business.shop.sort.model.ShopListDataBean;
import com.landalia.daolashop.business.shop.sort.model.ShopListMsgBean;
import com.landalia.daolashop.common.bean.AddDeleteCartDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.landalia.daolashop.util.ToastUtil;

public class ShopListPresenter implements IShopListContract.IShopListPresenter {

    private IShopListContract.IShopListView view;

    public ShopListPresenter(IShopListContract.IShopListView view) {
        this.view = view;
    }

    @Override
    public void setShopList(String sortKey, String sort, String page, String goodType, String cadId) {
        ShopListMsgBean bean = new ShopListMsgBean();
        bean.setSortKey(sortKey);
        bean.setSort(sort);
        bean.setPage(page);
        bean.setGoodType(goodType);
        bean.setCadId(cadId);

        // The third argument is null here, so the list request goes out without the session id
        // that addShopCart sends.
        NetRequest.getInstance().postNet(HttpUrl.SHOP_LIST, bean, null,false, new JsonCallback<DlResponse<ShopListDataBean>>() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<DlResponse<ShopListDataBean>> response) {
                // Reads data from the body without a null check and hands it to the view as is.
                view.getShopList(response.body().data);
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<DlResponse<ShopListDataBean>> response) {
                super.onError(response);
                view.getShopListFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo calls onFinish after either success or error, so the dialog closes on both
                // paths.
                view.dialogDisMiss();
            }
        });
    }

    @Override
    public void addShopCart(String cadId, String proId, String proCount) {
        DetailAddShopCartMsgBean bean = new DetailAddShopCartMsgBean();
        bean.setCadId(cadId);
        bean.setProId(proId);
        bean.setProCount(proCount);
        // Sends the session id stored in SharedPreferencesHelp, tying the cart change to the saved
        // login.
        NetRequest.getInstance().postNet(HttpUrl.SHOP_DETAIL_ADD_CART, bean,SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<AddDeleteCartDataBean>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<DlResponse<AddDeleteCartDataBean>> response) {
                // Only a non-null body triggers the success toast; with no onError override, a
                // failed add shows no message beyond the dialog closing.
                if (response.body() != null){
                    ToastUtil.getInstance().showMessage("加入成功");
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
