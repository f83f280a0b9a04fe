/*
 * Places a WeChat unified order through the app's server and then opens WeChat to pay it.
 * weChatPay checks that WeChat is installed and new enough, clears the application's
 * pending-payment flag, and continues only when personal info is stored. It posts the order, with
 * the amount scaled by 100 and rounded, using the stored session id. When the reply has data it
 * fills a PayReq, sets the pending flag and sends the request to WeChat. The API handle and the
 * PayReq live in static fields, so each call replaces the ones from the previous call.
 */
package com.landalia.daolashop.business.personal.wallet.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.personal.wallet.model.WeChatUnifyOrderDataBean;
import com.landalia.daolashop.business.personal.wallet.model.WeChatUnifyOrderMsgBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.landalia.daolashop.util.ToastUtil;
import com.lzy.okgo.model.Response;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付下单成功后拉起微信
 */

public class WeChatPayPresenter {
    final String MCH_ID = "YOUR_MCH_ID";//商户号
    /**
     * Shared static handle; the success callback sends through whatever instance the most recent
     * call created.
     */
    private static IWXAPI msgApi;
    /**
     * Created for each payment attempt just before the order request, then completed in that
     * request's success callback.
     */
    private static  PayReq payReq;
    public interface IWeChatPayView{
    }


    public static void weChatPay(final Context context, String goodsName, String orderSn, String orderAmount, int vipDays, final MyApplication myApplication) {
        // The API is created with a null app id; the app id from the server reply is registered
        // later, just before sending.
        msgApi = WXAPIFactory.createWXAPI(context, null);
        // A missing app and a too-old version each show their own toast and stop there, so no
        // request is made and the pending flag is left untouched.
        if (!msgApi.isWXAppInstalled()) {
            ToastUtil.getInstance().showMessage(context.getString(R.string.wechat_pay_no_wechat));
        } else if (!msgApi.isWXAppSupportAPI()) {
            ToastUtil.getInstance().showMessage(context.getString(R.string.wechat_pay_low_version));
        } else {
            //给标志位赋值一开始为false
            myApplication.setWeChatPayPending(false);
            //判断个人登录信息是否存在
            String personalInfo = SharedPreferencesHelp.getInstance().getPersonageInfo();
            // With no stored personal info nothing is sent and the pending flag stays false.
            if (!TextUtils.isEmpty(personalInfo)){
                //存在的话进行微信统一下单
                String body = goodsName;
                String out_trade_no = orderSn;
                String totalFee = orderAmount;
                // Example: "12.5" gives 1250, and "19.99" gives 1999 because Math.round absorbs
                // the floating error of 1998.9999…; a non-numeric string throws
                // NumberFormatException before any request is made.
                String total_fee = String.valueOf(Math.round(Double.parseDouble(totalFee) * 100));
                String spbill_create_ip = "127.0.0.1";
                String notify_url = HttpUrl.notify_url;
                String trade_type = "APP";
                // The VIP day count travels as the attach string, so 30 becomes "30".
                String attach = "" + vipDays;
                int fromType = 1;
                String jessionid=SharedPreferencesHelp.getInstance().getJessionid();
                payReq = new PayReq();
                WeChatUnifyOrderMsgBean weChatUnifyOrderMsgBean = new WeChatUnifyOrderMsgBean();
                weChatUnifyOrderMsgBean.setBody(body);
                weChatUnifyOrderMsgBean.setOut_trade_no(out_trade_no);
                weChatUnifyOrderMsgBean.setTotal_fee(total_fee);
                weChatUnifyOrderMsgBean.setAttach(attach);
                weChatUnifyOrderMsgBean.setSpbill_create_ip(spbill_create_ip);
                weChatUnifyOrderMsgBean.setNotify_url(notify_url);
                weChatUnifyOrderMsgBean.setTrade_type(trade_type);
                weChatUnifyOrderMsgBean.setFromType(fromType);
                // Results are reported only through the pending flag and WeChat itself; no screen
                // is notified from here.
                NetRequest.getInstance().postNet(HttpUrl.UNIFIEDORDER, weChatUnifyOrderMsgBean
                        , jessionid, false, new JsonCallback<DlResponse<WeChatUnifyOrderDataBean>>() {
                            @Override
                            public void onSuccess(Response<DlResponse<WeChatUnifyOrderDataBean>> response) {
                                // A reply without data leaves the pending flag false and does not open
                                // WeChat.
                                if (response.body().data != null){
                                    WeChatUnifyOrderDataBean weChatUnifyOrderDataBean=response.body().data;
                                    // Every PayReq field except packageValue comes from the server
                                    // reply, including the sign, so nothing is signed on the
                                    // device.
                                    payReq.appId = weChatUnifyOrderDataBean.getAppid();
                                    payReq.partnerId = weChatUnifyOrderDataBean.getPartnerid();
                                    payReq.prepayId = weChatUnifyOrderDataBean.getPrepayid();
                                    payReq.packageValue = "Sign=WXPay";//固定值
                                    payReq.nonceStr = weChatUnifyOrderDataBean.getNoncestr();
                                    payReq.timeStamp = weChatUnifyOrderDataBean.getTimestamp();
                                    payReq.sign = weChatUnifyOrderDataBean.getPaySign();
                                    //成功调用微信支付后，拿标识判断是否进行刷新请求
                                    myApplication.setWeChatPayPending(true);
                                    // registerApp uses the app id from the reply, since the handle
                                    // was created with null; the flag is already true before
                                    // sendReq runs.
                                    msgApi.registerApp(weChatUnifyOrderDataBean.getAppid());
                                    msgApi.sendReq(payReq);
                                }

                            }

                            @Override
                            public void onError(Response<DlResponse<WeChatUnifyOrderDataBean>> response) {
                                super.onError(response);
                                // After a failed order the pending flag is reset to false, so the pay flow
                                // is treated as not started.
                                myApplication.setWeChatPayPending(false);
                            }
                        });
            }
        }
    }


}
