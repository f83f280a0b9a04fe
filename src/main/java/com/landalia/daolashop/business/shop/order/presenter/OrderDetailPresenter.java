/*
 * Drives the order-detail screen: it loads one order, cancels it, and rejects or confirms receipt
 * of its goods. Each method posts a request bean through NetRequest, reports to the view from
 * onSuccess, and dismisses the view's dialog in onFinish after success or failure alike. The
 * session id comes from the SharedPreferencesHelp singleton at call time, not from the caller.
 */
package com.landalia.daolashop.business.shop.order.presenter;

import com.landalia.daolashop.business.personal.wallet.model.GetGoodsSureMsgBean;
import com.landalia.daolashop.business.shop.order.IOrderDetailContract;
import com.landalia.daolashop.business.shop.order.model.CancelOrderMsgBean;
import com.landalia.daolashop.business.shop.order.model.OrderDetailDataBean;
import com.landalia.daolashop.business.shop.order.model.OrderDetailMsgBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

public class OrderDetailPresenter implements IOrderDetailContract.IOrderDetailPresenter{
    /**
     * Held for the presenter's whole life; callbacks reach it only after their request returns.
     */
    private IOrderDetailContract.IOrderDetailView view;

    public OrderDetailPresenter(IOrderDetailContract.IOrderDetailView view){
        this.view=view;
    }

    //获取订单详情
    @Override
    public void setOrderDetail(String orderId, String orderType) {
        OrderDetailMsgBean msgBean = new OrderDetailMsgBean();
        msgBean.setOrderId(orderId);
        msgBean.setOrderType(orderType);
        // The session id is read when the request is built, so a session stored later does not
        // affect a request already sent.
        NetRequest.getInstance().postNet(HttpUrl.SHOP_ORDER_DETAIL, msgBean, SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<OrderDetailDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<OrderDetailDataBean>> response) {
                // Passes the data field straight through; any check on its content is left to the
                // view.
                view.getOrderDetail(response.body().data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    @Override
    public void cancelOrder(String orderId,String type) {
        CancelOrderMsgBean cancelOrderMsgBean = new CancelOrderMsgBean();
        cancelOrderMsgBean.setOrderId(orderId);
        cancelOrderMsgBean.setType(type);
        NetRequest.getInstance().postNet(HttpUrl.SHOP_CANCEL_ORDER, cancelOrderMsgBean, SharedPreferencesHelp.getInstance().getJessionid(),false, new JsonCallback<DlResponse<String>>() {
            @Override
            public void onSuccess(Response<DlResponse<String>> response) {
                // Success is reported without reading the response, so the string payload goes
                // unused.
                view.cancelOrderSuccess();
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
        // The id is sent as the order id and the flag is forwarded unchanged; this method does not
        // check either value.
        GetGoodsSureMsgBean getGoodsSureMsgBean = new GetGoodsSureMsgBean();
        getGoodsSureMsgBean.setOrderId(id);
        getGoodsSureMsgBean.setFlag(flag);
        NetRequest.getInstance().postNet(HttpUrl.SHOP_ORDER_GET_GOODS, getGoodsSureMsgBean, SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<String>>() {
            @Override
            public void onSuccess(Response<DlResponse<String>> response) {
                // As with cancel, success is signalled without the payload.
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
