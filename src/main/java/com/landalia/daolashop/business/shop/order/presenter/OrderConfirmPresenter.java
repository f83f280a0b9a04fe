/*
 * Turns the order-confirmation screen's actions into POST requests and hands the parsed results
 * back to the view. Each public method fills a request bean, then posts it through the shared
 * NetRequest singleton with a JsonCallback typed to the expected DlResponse payload. The view
 * given to the constructor is the only state. Freight lookup, pending-order creation and
 * confirmation each pass their data to a matching view method and dismiss the view's dialog in
 * onFinish. cancelOrder reports nothing back.
 */
package com.landalia.daolashop.business.shop.order.presenter;

import com.landalia.daolashop.business.main.model.CartId;
import com.landalia.daolashop.business.shop.order.IOrderConfirmContract;
import com.landalia.daolashop.business.shop.order.model.CancelOrderMsgBean;
import com.landalia.daolashop.business.shop.order.model.ConfirmOrderDataBean;
import com.landalia.daolashop.business.shop.order.model.ConfirmOrderMsgBean;
import com.landalia.daolashop.business.shop.order.model.GetCarriageDataBean;
import com.landalia.daolashop.business.shop.order.model.GetCarriageMsgBean;
import com.landalia.daolashop.business.shop.order.model.ReadyOrderDataBean;
import com.landalia.daolashop.business.shop.order.model.ReadyOrderMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

import java.util.List;

public class OrderConfirmPresenter implements IOrderConfirmContract.IOrderConfirmPresenter{
    /**
     * Set once in the constructor and used from every callback; a null view would fail only when a
     * response arrives.
     */
    private IOrderConfirmContract.IOrderConfirmView view;

    public OrderConfirmPresenter(IOrderConfirmContract.IOrderConfirmView view){
        this.view=view;
    }

    //获取运费
    @Override
    public void getCarriage(String district, int flag, String weight) {
        GetCarriageMsgBean getCarriageMsgBean = new GetCarriageMsgBean();
        getCarriageMsgBean.setDistrict(district);
        getCarriageMsgBean.setFlag(flag);
        getCarriageMsgBean.setWeight(weight);
        NetRequest.getInstance().postNet(HttpUrl.SHOP_GET_CARRIAGE, getCarriageMsgBean, "",false, new JsonCallback<DlResponse<GetCarriageDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<GetCarriageDataBean>> response) {
                // A null body skips the view update, but onFinish below still dismisses the
                // dialog, so the screen is not left waiting.
                if(response.body()!=null)
                view.getCarriage(response.body().data);
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after either success or error, so the dialog closes on both
                // paths.
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    //获取预生成订单数据
    @Override
    public void creatReadyOrder(String jessionid, int fromType, List<CartId> cartIds) {
        ReadyOrderMsgBean readyOrderMsgBean = new ReadyOrderMsgBean();
        readyOrderMsgBean.setCartIds(cartIds);
        readyOrderMsgBean.setFromType(fromType);
        NetRequest.getInstance().postNet(HttpUrl.SHOP_CREATE_PAY_ORDER, readyOrderMsgBean, jessionid, false, new JsonCallback<DlResponse<ReadyOrderDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<ReadyOrderDataBean>> response) {
                if(response.body()!=null)
                view.creatReadyOrder(response.body().data);
            }

            @Override
            public void onError(Response<DlResponse<ReadyOrderDataBean>> response) {
                // Does not call super; it passes only the exception's message to the view.
                view.creatReadyOrderFail(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    //确定订单
    @Override
    public void confirmOrder(String jessionid, String orderId, String spmoney, String addId, String couponId, String couponMoney, String brokerage, String remark) {
        // Every argument goes into the bean as received, with no parsing or checks. Amounts such
        // as spmoney, couponMoney and brokerage are sent in whatever string form the caller
        // supplies.
        ConfirmOrderMsgBean confirmOrderMsgBean = new ConfirmOrderMsgBean();
        confirmOrderMsgBean.setOrderId(orderId);
        confirmOrderMsgBean.setSpmoney(spmoney);
        confirmOrderMsgBean.setAddId(addId);
        confirmOrderMsgBean.setCouponId(couponId);
        confirmOrderMsgBean.setCouponMoney(couponMoney);
        confirmOrderMsgBean.setBrokerage(brokerage);
        confirmOrderMsgBean.setRemark(remark);
        NetRequest.getInstance().postNet(HttpUrl.CONFIRM_PAY_ORDER, confirmOrderMsgBean, jessionid, false, new JsonCallback<DlResponse<ConfirmOrderDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<ConfirmOrderDataBean>> response) {
                if(response.body()!=null)
                view.confirmOrder(response.body().data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    //取消订单
    @Override
    public void cancelOrder(String jessionid, String orderId, String type) {
        CancelOrderMsgBean cancelOrderMsgBean = new CancelOrderMsgBean();
        cancelOrderMsgBean.setOrderId(orderId);
        cancelOrderMsgBean.setType(type);
        // Only onSuccess is overridden, and its body is empty, so the view receives no result and
        // no dialog is dismissed here.
        NetRequest.getInstance().postNet(HttpUrl.SHOP_CANCEL_ORDER, cancelOrderMsgBean, jessionid,false, new JsonCallback<DlResponse<String>>() {
            @Override
            public void onSuccess(Response<DlResponse<String>> response) {

            }
        });
    }
}
