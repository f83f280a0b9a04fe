/*
 * Presenter for the box order detail screen. It loads an order's details, cancels the order and
 * confirms receipt of goods. Each method builds its own request bean and posts it through
 * NetRequest. The session id is read from SharedPreferencesHelp at call time instead of being
 * passed in, so the latest stored value is used. Every request closes the view's dialog in
 * onFinish, after the parent callback's finish handling.
 */
package com.landalia.daolashop.business.box.order.presenter;

import com.landalia.daolashop.business.box.order.IBoxOrderDetailContract;
import com.landalia.daolashop.business.box.order.model.BoxOrderDetailDataBean;
import com.landalia.daolashop.business.box.order.model.BoxOrderDetailMsgBean;
import com.landalia.daolashop.business.personal.wallet.model.GetGoodsSureMsgBean;
import com.landalia.daolashop.business.shop.order.model.CancelOrderMsgBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

/**
 * Description: 盒子订单详情
 */

public class BoxOrderDetailPresenter implements IBoxOrderDetailContract.IOrderDetailPresenter {

    /**
     * The only state; every callback reports to it.
     */
    private IBoxOrderDetailContract.IOrderDetailView view;

    public BoxOrderDetailPresenter(IBoxOrderDetailContract.IOrderDetailView view) {
        this.view = view;
    }

    /**
     * 盒子订单详情
     */
    @Override
    public void setOrderDetail(String orderId, String orderType) {
        BoxOrderDetailMsgBean msgBean = new BoxOrderDetailMsgBean();
        msgBean.setOrderId(orderId);
        // Only the order id goes into the request bean.
        NetRequest.getInstance().postNet(HttpUrl.BOX_ORDER_DETAIL, msgBean, SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<BoxOrderDetailDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<BoxOrderDetailDataBean>> response) {
                // Hands the data payload straight to the view for display.
                view.getOrderDetail(response.body().data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    /**
     * 取消订单
     */
    @Override
    public void cancelOrder(String orderId, String type) {
        CancelOrderMsgBean msgBean = new CancelOrderMsgBean();
        msgBean.setOrderId(orderId);
        msgBean.setType(type);
        // Same endpoint and bean as the checkout presenter's cancel, but here success is reported
        // to the view.
        NetRequest.getInstance().postNet(HttpUrl.BOX_CANCEL_ORDER, msgBean, SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<String>>() {
            @Override
            public void onSuccess(Response<DlResponse<String>> response) {
                // No payload is passed; the response string is not read.
                view.cancelOrderSuccess();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    /**
     * 确认收货
     */
    @Override
    public void setGoodsSure(String orderId, String flag) {
        GetGoodsSureMsgBean msgBean = new GetGoodsSureMsgBean();
        msgBean.setOrderId(orderId);
        msgBean.setFlag(flag);
        // Receipt confirmation uses the shop order endpoint and a wallet-package bean, so box and
        // shop orders share this request; flag is sent as given.
        NetRequest.getInstance().postNet(HttpUrl.SHOP_ORDER_GET_GOODS, msgBean, SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<String>>() {
            @Override
            public void onSuccess(Response<DlResponse<String>> response) {
                // The view is told only that confirmation succeeded; the response content is not
                // passed on.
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
