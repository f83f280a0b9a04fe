/*
 * OkGo callback base that turns a whole response body into T with Gson and shows a toast for
 * common network errors. The target type comes from the type argument of the concrete subclass, so
 * it must be used as a subclass that names T, such as an anonymous class. Before parsing, a LaDao
 * field equal to the login error code posts a LoginInterceptEventBean on EventBus, and the parsed
 * object is still returned to the caller.
 */
package com.landalia.daolashop.okhttp;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.landalia.daolashop.business.eventbean.LoginInterceptEventBean;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.util.ToastUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @Description:整个返回内容解析成T，不判断LaDao（由调用方判断）；未登录时仍发出登录拦截通知
 */
public abstract class JsonBaseCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Exception {
        Type genType = getClass().getGenericSuperclass();
        // Throws ClassCastException if the direct superclass carries no type argument.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        if (body == null) return null;
        // string() consumes the body, so it cannot be read again afterwards.
        String json = body.string();
        response.close();
        // A body that is not a JSON object only skips the login check, and parsing still goes on.
        try {
            if (Config.Dala_Error_Code_100002.equals(new JSONObject(json).optString("LaDao"))) {
                EventBus.getDefault().post(new LoginInterceptEventBean());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Gson().fromJson(json, type);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        Throwable e = response.getException();
        Log.e("okgo", "------onError------" + e);
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            ToastUtil.getInstance().showMessage("网络连接失败，请连接网络");
        } else if (e instanceof SocketTimeoutException) {
            ToastUtil.getInstance().showMessage("网络请求超时");
        } else if (e instanceof HttpException) {
            ToastUtil.getInstance().showMessage("连接服务器失败");
        } else if (e instanceof StorageException) {
            ToastUtil.getInstance().showMessage("sd卡不存在或者没有权限");
        } else if (e instanceof IllegalStateException) {
            // IllegalStateException messages are shown as they are, and only when non-empty.
            if (!TextUtils.isEmpty(e.getMessage())) {
                ToastUtil.getInstance().showMessage(e.getMessage());
            }
        }
    }
}
