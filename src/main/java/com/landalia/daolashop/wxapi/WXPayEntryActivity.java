/*
 * Receives WeChat's payment result, asks the shop server to confirm the stored order, and
 * broadcasts the outcome on EventBus as a WeChatPayCallbackEventBean. The WeChat API hands intents
 * from onCreate and onNewIntent to onResp, which clears the application's pending-payment flag
 * and, on success, starts the server query. onResume starts the same query when a payment is still
 * flagged as pending. Each server reply posts one event and finishes the activity.
 */
package com.landalia.daolashop.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.eventbean.WeChatPayCallbackEventBean;
import com.landalia.daolashop.common.bean.QueryWeChatPayDataBean;
import com.landalia.daolashop.common.bean.QueryWeChatPayMsgBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.landalia.daolashop.util.ToastUtil;
import com.lzy.okgo.model.Response;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Read from the daolashop.wechat.appid system property, with the literal used as fallback when
     * the property is unset.
     */
    private final String APP_ID = System.getProperty("daolashop.wechat.appid", "YOUR_WECHAT_APP_ID");

    /**
     * Sent to the server as the query's fromType.
     */
    private final int from_type = 1;

    /**
     * Application object holding the current order id and the pending-payment flag that onResume
     * and onResp share.
     */
    private MyApplication ac;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, APP_ID);

        // This may call onResp before ac is assigned below, which is why onResp fetches the
        // application itself when ac is null.
        api.handleIntent(getIntent(), this);

        ac = MyApplication.getInstance();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent, which goes to the same handler.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pending flag means a query is still owed. It is cleared before querying, and onResp clears
        // it too, so each pending payment gives at most one query.
        if (ac.isWeChatPayPending() && !TextUtils.isEmpty(ac.getOrder_id())) {
            ac.setWeChatPayPending(false);
            queryWeChatOrder(ac.getOrder_id(), from_type);
        }
    }

    //微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (ac == null) {
            ac = MyApplication.getInstance();
        }
        ac.setWeChatPayPending(false);
        // 5: pay response type
        if (baseResp.getType() == 5) {
            // Code 0 is success: the server is asked to confirm the order, and finish runs right
            // away without waiting for that reply.
            if (baseResp.errCode == 0) {
                if (!TextUtils.isEmpty(ac.getOrder_id())) {
                    queryWeChatOrder(ac.getOrder_id(), from_type);
                }
                finish();
            } else if (baseResp.errCode == -1) {
                ToastUtil.getInstance().showMessage(R.string.login_authorization_cancel);
                finish();
            } else if (baseResp.errCode == -2) {
                // user cancelled the payment
                ToastUtil.getInstance().showMessage(R.string.wechat_pay_cancel);
                finish();
            } else {
                // Any other code, and any non-payment response below, closes the activity
                // silently.
                finish();
            }
        } else {
            finish();
        }
    }


    /**
     * Posts the order number and origin type to the order-query endpoint with the session id kept
     * in shared preferences; the reply decides which event is posted.
     */
    private void queryWeChatOrder(String order_no, int fromType) {
        QueryWeChatPayMsgBean queryWeChatPayMsgBean = new QueryWeChatPayMsgBean();
        queryWeChatPayMsgBean.setOrder_no(order_no);
        queryWeChatPayMsgBean.setFromType(fromType);
        String jessionid = SharedPreferencesHelp.getInstance().getJessionid();
        NetRequest.getInstance().postNet(HttpUrl.QUERY_WECHAT_ORDER, queryWeChatPayMsgBean, jessionid, false, new JsonCallback<DlResponse<QueryWeChatPayDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<QueryWeChatPayDataBean>> response) {
                if (response.body() != null) {
                    // Only the success code posts the paid event; any other code or an empty body posts a failure event.
                    if (Config.SucceedResponseNum.equals(response.body().LaDao)) {
                        // The no-argument event marks the order as paid.
                        EventBus.getDefault().post(new WeChatPayCallbackEventBean());
                        finish();
                        return;
                    }
                }
                // An empty tag marks a failed or unconfirmed payment.
                EventBus.getDefault().post(new WeChatPayCallbackEventBean(""));
                finish();

            }

            @Override
            public void onError(Response<DlResponse<QueryWeChatPayDataBean>> response) {
                super.onError(response);
                // Failure posts an event carrying the exception message; a null tag would read as paid.
                String message = response.getException() == null ? null : response.getException().getMessage();
                EventBus.getDefault().post(new WeChatPayCallbackEventBean(message == null ? "" : message));
                finish();
            }
        });
    }

}
