/*
 * Presenter for the box order checkout screen. It covers four steps: creating a payment order from
 * cart entries, checking a delivery location against a store, submitting the payment order, and
 * cancelling an order. Each method fills a request bean and posts it asynchronously through the
 * NetRequest singleton. Results come back through JsonCallback overrides that forward parsed data
 * to the view. The view reference is the only state the methods share, and each of the first three
 * requests ends by asking the view to close its dialog.
 */
package com.landalia.daolashop.business.box.order.presenter;

import com.landalia.daolashop.business.box.order.IBoxOrderConfirmContract;
import com.landalia.daolashop.business.box.order.model.BoxConfirmOrderMsgBean;
import com.landalia.daolashop.business.box.order.model.BoxReadyOrderDataBean;
import com.landalia.daolashop.business.box.order.model.BoxReadyOrderMsgBean;
import com.landalia.daolashop.business.box.order.model.BoxValidateAddressMsgBean;
import com.landalia.daolashop.business.shop.order.model.CancelOrderMsgBean;
import com.landalia.daolashop.business.shop.order.model.ConfirmOrderDataBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Description: 盒子生成付款订单以及确认付款订单
 */

public class BoxOrderConfirmPresenter implements IBoxOrderConfirmContract.IBoxOrderConfirmPresenter {

    /**
     * Set once in the constructor and used by every callback below, so the view must stay valid
     * until in-flight requests finish.
     */
    private IBoxOrderConfirmContract.IBoxOrderConfirmView view;

    public BoxOrderConfirmPresenter(IBoxOrderConfirmContract.IBoxOrderConfirmView view) {
        this.view = view;
    }

    /**
     * 生成付款订单
     *
     * @param jessionid        用户唯一值
     * @param cartIds          购物车加入的购物车id数组
     */
    @Override
    public void creatReadyOrder(String jessionid, int fromType, List<String> cartIds) {
        BoxReadyOrderMsgBean msgBean = new BoxReadyOrderMsgBean();
        // The cart id list is handed to the bean as given; fromType is passed through unchanged.
        msgBean.setCartIds(cartIds);
        msgBean.setFromType(fromType);
        NetRequest.getInstance().postNet(HttpUrl.BOX_CREATE_PAY_ORDER, msgBean, jessionid, false, new JsonCallback<DlResponse<BoxReadyOrderDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<BoxReadyOrderDataBean>> response) {
                // Data is forwarded only when a body was parsed; with a null body the view gets no
                // result, but onFinish still closes the dialog.
                if (response.body() != null) {
                    view.creatReadyOrder(response.body().data);
                }
            }

            @Override
            public void onError(Response<DlResponse<BoxReadyOrderDataBean>> response) {
                // Of the four requests, only this one has an error override, and it passes the
                // exception's message text to the view.
                view.creatReadyOrderFail(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                // Keeps the parent callback's finish handling before closing the view's dialog.
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    /**
     * 验证盒子收货地址
     *
     * @param lng  经度
     * @param lat  纬度
     * @param spId 所属门店id
     */
    @Override
    public void validateAddress(String lng, String lat, String spId) {
        BoxValidateAddressMsgBean msgBean = new BoxValidateAddressMsgBean();
        msgBean.setLng(lng);
        msgBean.setLat(lat);
        msgBean.setSpId(spId);
        // Posts an empty string in the session argument, unlike the other requests here, which
        // pass the caller's jessionid.
        NetRequest.getInstance().postNet(HttpUrl.BOX_VALIDATE_ADDRESS, msgBean, "", false, new JsonCallback<DlResponse<String>>() {
            @Override
            public void onSuccess(Response<DlResponse<String>> response) {
                if (response.body() != null) {
                    // Forwards the LaDao field of the response, not data, so the view receives
                    // that value as its result.
                    view.validateAddress(response.body().LaDao);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    /**
     * 提交付款订单
     */
    @Override
    public void confirmOrder(String jessionid, String orderId, String spmoney, String addId, String couponId, String brokerage, String remark) {
        BoxConfirmOrderMsgBean msgBean = new BoxConfirmOrderMsgBean();
        // All values, including spmoney and brokerage, are copied as strings without parsing or
        // checks here.
        msgBean.setOrderId(orderId);
        msgBean.setSpmoney(spmoney);
        msgBean.setAddId(addId);
        msgBean.setCouponId(couponId);
        msgBean.setBrokerage(brokerage);
        msgBean.setRemark(remark);
        NetRequest.getInstance().postNet(HttpUrl.BOX_CONFIRM_PAY_ORDER, msgBean, jessionid, false, new JsonCallback<DlResponse<ConfirmOrderDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<ConfirmOrderDataBean>> response) {
                if (response.body() != null) {
                    // The result uses ConfirmOrderDataBean from the shop order model, so box and
                    // shop checkout share one response shape.
                    view.confirmOrder(response.body().data);
                }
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
    public void cancelOrder(String jessionid, String orderId, String type) {
        CancelOrderMsgBean msgBean = new CancelOrderMsgBean();
        msgBean.setOrderId(orderId);
        msgBean.setType(type);
        // Reuses the shop CancelOrderMsgBean. The success handler is empty and there is no
        // onFinish override, so the view hears nothing from this request.
        NetRequest.getInstance().postNet(HttpUrl.BOX_CANCEL_ORDER, msgBean, jessionid, false, new JsonCallback<DlResponse<String>>() {
            @Override
            public void onSuccess(Response<DlResponse<String>> response) {

            }
        });
    }
}
