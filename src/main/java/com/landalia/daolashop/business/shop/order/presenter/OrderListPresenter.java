/*
 * Loads pages of orders filtered by state, and confirms or rejects receipt from the list, using
 * the session id stored in SharedPreferencesHelp. Both requests pass their results to the view on
 * success and dismiss its dialog in onFinish, which OkGo runs after success or error.
 */
package com.landalia.daolashop.business.shop.order.presenter;

import com.landalia.daolashop.business.personal.wallet.model.GetGoodsSureMsgBean;
import com.landalia.daolashop.business.shop.order.IOrderListContract;
import com.landalia.daolashop.business.shop.order.model.OrderListDataBean;
import com.landalia.daolashop.business.shop.order.model.OrderListMsgBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

public class OrderListPresenter implements IOrderListContract.IOrderListPresenter{
    private IOrderListContract.IOrderListView view;

    public OrderListPresenter(IOrderListContract.IOrderListView view){
        this.view=view;
    }

    @Override
    public void setOrderList(String state, String page) {
        // State and page are strings sent as is; this class does no paging arithmetic, so the
        // caller must track which page to ask for next.
        OrderListMsgBean msgBean = new OrderListMsgBean();
        msgBean.setState(state);
        msgBean.setPage(page);
        NetRequest.getInstance().postNet(HttpUrl.SHOP_BOX_ORDER_LIST, msgBean,SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<OrderListDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<OrderListDataBean>> response) {
                // Delivers only this response's data, without combining it with pages loaded
                // earlier.
                view.getOrderList(response.body().data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    //拒签，确定收货
    @Override
    public void setGoodsSure(String id,String flag) {
        GetGoodsSureMsgBean getGoodsSureMsgBean = new GetGoodsSureMsgBean();
        getGoodsSureMsgBean.setOrderId(id);
        getGoodsSureMsgBean.setFlag(flag);
        // Posts the same bean to the same URL as the detail screen's receipt action.
        NetRequest.getInstance().postNet(HttpUrl.SHOP_ORDER_GET_GOODS, getGoodsSureMsgBean, SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<String>>() {
            @Override
            public void onSuccess(Response<DlResponse<String>> response) {
                // Notifies the view without reading the payload.
                view.getGoodsSure();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }
}
