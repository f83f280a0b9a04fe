// Stand-in for the WeChat SDK (com.tencent.mm.sdk, old libammsdk API): the API object (not part of the real SDK).
// sendReq(PayReq) answers as WeChat would, by starting <package>.wxapi.WXPayEntryActivity with the answer in its intent,
// which handleIntent hands to the app's IWXAPIEventHandler. The payment always answers unpaid (errCode -2) unless test
// code sets payErrCode; nothing in main code may set it.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class StandInWXAPI implements IWXAPI {

    /** 测试钩子：支付的回答码（0 为已支付；默认 -2 未支付） */
    public static volatile int payErrCode = -2;
    /** 最近一次注册的 appId 与支付请求（测试读取） */
    public static volatile String registeredAppId;
    public static volatile PayReq lastPayReq;

    private static final String EXTRA_TYPE = "_standin_wx_type";
    private static final String EXTRA_ERR_CODE = "_standin_wx_err_code";
    private static final String EXTRA_PREPAY_ID = "_standin_wx_prepay_id";
    private static final String EXTRA_EXT_DATA = "_standin_wx_ext_data";

    private final Context context;
    private String appId;

    StandInWXAPI(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    public static void reset() {
        payErrCode = -2;
        registeredAppId = null;
        lastPayReq = null;
    }

    @Override
    public boolean registerApp(String appId) {
        if (appId == null || appId.isEmpty()) return false;
        this.appId = appId;
        registeredAppId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq) || !req.checkArgs()) return false;
        PayReq pay = (PayReq) req;
        lastPayReq = pay;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_TYPE, pay.getType());
        intent.putExtra(EXTRA_ERR_CODE, payErrCode);
        intent.putExtra(EXTRA_PREPAY_ID, pay.prepayId);
        intent.putExtra(EXTRA_EXT_DATA, pay.extData);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || intent.getIntExtra(EXTRA_TYPE, 0) != PayReq.COMMAND_PAY_BY_WX) return false;
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
        resp.errStr = resp.errCode == 0 ? null : "未支付";
        resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
        resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
        handler.onResp(resp);
        return true;
    }
}
