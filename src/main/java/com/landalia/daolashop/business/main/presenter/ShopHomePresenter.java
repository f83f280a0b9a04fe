/*
 * Sends the shop home page's network requests and relays their results to the view given at
 * construction. The home list and footprint queries post a bean carrying the stored account as the
 * mobile number, while adding to the cart posts the item fields together with the stored session
 * id. Each request goes out asynchronously through the shared NetRequest instance, and every
 * callback's finish step dismisses the view's dialog. Results reach the view only through its
 * callback methods, never as return values.
 */
package com.landalia.daolashop.business.main.presenter;

import android.text.TextUtils;

import com.landalia.daolashop.business.main.IShopHomeContract;
import com.landalia.daolashop.business.main.model.ShopHomeDataBean;
import com.landalia.daolashop.business.main.model.ShopHomeMsgBean;
import com.landalia.daolashop.business.shop.detail.model.DetailAddShopCartMsgBean;
import com.landalia.daolashop.business.shop.sort.model.ShopHomeFootPrientMsgBean;
import com.landalia.daolashop.business.shop.sort.model.ShopHomeFootPrintDataBean;
import com.landalia.daolashop.common.bean.AddDeleteCartDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.landalia.daolashop.util.ToastUtil;
import com.lzy.okgo.model.Response;

public class ShopHomePresenter implements IShopHomeContract.IShopHomePresenter {

    /**
     * Every callback below writes to this view, and nothing here ever clears or replaces it.
     */
    private IShopHomeContract.IShopHomeView view;

    public ShopHomePresenter(IShopHomeContract.IShopHomeView view) {
        this.view = view;
    }

    @Override
    public void setShopHomeData() {
        ShopHomeMsgBean shopHomeMsgBean = new ShopHomeMsgBean();
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing account
        // is sent as an empty string and the bean's mobile field is never null.
        if (TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getAccount())){
            shopHomeMsgBean.setMemMobile("");
        }else {
            shopHomeMsgBean.setMemMobile(SharedPreferencesHelp.getInstance().getAccount());
        }
        // The third argument is null here, whereas addShopCart passes the stored session id in
        // that slot, so this query is sent without it.
        NetRequest.getInstance().postNet(HttpUrl.GET_SHOP_HOME_LIST,
                shopHomeMsgBean, null, false, new JsonCallback<DlResponse<ShopHomeDataBean>>() {

                    @Override
                    public void onSuccess(Response<DlResponse<ShopHomeDataBean>> response) {
                        DlResponse<ShopHomeDataBean> body = response.body();
                        // The data part of the parsed response is forwarded unchanged, with no
                        // mapping or filtering in the presenter.
                        view.getShopHomeData(body.data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after both success and error, so the dialog closes
                        // however the request ends.
                        view.dialogDisMiss();
                    }
                });
    }

    @Override
    public void setShopHomeFootPrint(String page) {
        ShopHomeFootPrientMsgBean shopHomeFootPrientMsgBean=new ShopHomeFootPrientMsgBean();
        if (TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getAccount())){
            shopHomeFootPrientMsgBean.setMemMobile("");
        }else {
            shopHomeFootPrientMsgBean.setMemMobile(SharedPreferencesHelp.getInstance().getAccount());
        }
        // The page value is sent exactly as given, and no paging state is kept here, so each call
        // must supply the page it wants.
        shopHomeFootPrientMsgBean.setPage(page);
        NetRequest.getInstance().postNet(HttpUrl.GET_SHOP_HOME_FOOTPRINT_LIST, shopHomeFootPrientMsgBean, null,
                false, new JsonCallback<DlResponse<ShopHomeFootPrintDataBean>>() {
                    @Override
                    public void onSuccess(Response<DlResponse<ShopHomeFootPrintDataBean>> response) {
                        DlResponse<ShopHomeFootPrintDataBean> body = response.body();
                        view.getShopHomeFootPrint(body.data);
                    }

                    @Override
                    public void onError(Response<DlResponse<ShopHomeFootPrintDataBean>> response) {
                        super.onError(response);
                        // Only this request reports failure to the view, and that report comes
                        // before onFinish dismisses the dialog; the home list and cart requests
                        // just close the dialog on error.
                        view.getShopHomeFootPrintFail();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dialogDisMiss();
                    }
                });
    }

    @Override
    public void addShopCart(String cadId, String proId, String proCount) {
        DetailAddShopCartMsgBean detailAddShopCartMsgBean=new DetailAddShopCartMsgBean();
        detailAddShopCartMsgBean.setCadId(cadId);
        detailAddShopCartMsgBean.setProId(proId);
        detailAddShopCartMsgBean.setProCount(proCount);
        // Unlike the two queries, this request carries the stored session id, and the cart id,
        // product id and count are sent as the strings received.
        NetRequest.getInstance().postNet(HttpUrl.SHOP_DETAIL_ADD_CART, detailAddShopCartMsgBean,
                SharedPreferencesHelp.getInstance().getJessionid(), false,
                new JsonCallback<DlResponse<AddDeleteCartDataBean>>() {

                    @Override
                    public void onSuccess(Response<DlResponse<AddDeleteCartDataBean>> response) {
                        // A toast confirms the add whenever a body was parsed, and the returned
                        // cart data is not passed on to the view.
                        if (response.body()!=null){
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
