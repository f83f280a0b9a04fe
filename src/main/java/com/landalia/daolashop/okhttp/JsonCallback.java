/*
 * Turns an OkGo HTTP response into the caller's typed result and reports failures as toasts.
 * convertResponse reads the subclass's generic argument to pick a Gson target. When that target is
 * a DlResponse, it first checks the LaDao code and info text and throws IllegalStateException for
 * codes it does not accept; for one code it also posts a LoginInterceptEventBean. OkGo then routes
 * thrown exceptions to onError, which picks a toast by exception type, so an exception message
 * written here becomes the text the user sees.
 */
package com.landalia.daolashop.okhttp;

import android.text.TextUtils;
import android.util.Log;

import com.landalia.daolashop.business.eventbean.LoginInterceptEventBean;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:将返回的结果回调activity或fragment中
 */

public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * Must be used through a subclass that fixes T, such as new JsonCallback<DlResponse<Foo>>(){},
     * because the target type is read from the class's generic superclass; for that example, type
     * is DlResponse<Foo> and rawType is DlResponse.
     */
    @Override
    public T convertResponse(Response response) throws Exception {
        //以下代码是通过泛型解析实际参数,泛型必须传
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];

        // A bare class such as Foo is rejected here; T must itself be parameterized, like
        // DlResponse<Foo> or List<Foo>.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写泛型参数");
        }
        Type rawType = ((ParameterizedType) type).getRawType();//获取返回前层的接受实体类
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        if (body == null) return null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        //只有DlResponse的才执行判断
        if (rawType != DlResponse.class) {
            // Targets other than DlResponse are parsed straight from the stream, with no code
            // checks.
            T data = gson.fromJson(jsonReader, type);
            response.close();
            return data;
        } else {
            // The whole body is read into a string so it can be parsed twice: once loosely for
            // LaDao and info, then by Gson into the full type.
            String jsonParse = body.string();
            String LaDao = "";
            String info = "";
            // If the JSON is malformed or lacks either key, the exception is only printed and both
            // values stay "", so control falls through to the Gson parse below.
            try {
                JSONObject jsonObject = new JSONObject(jsonParse);
                LaDao = jsonObject.getString("LaDao").toString();
                info = jsonObject.getString("info").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //如果未登录则触发通知
            if (Config.Dala_Error_Code_100002.equals(LaDao)) {
                /** 重新登录 */
                EventBus.getDefault().post(new LoginInterceptEventBean());
                Log.e("okgo", "错误码：" + LaDao + "错误信息：" + info);
                // The empty message means onError shows no toast for this case; the posted event
                // is the only reaction.
                throw new IllegalStateException("");
            } else if (Config.Dala_Error_Code_100001.equals(LaDao) ||
                    Config.Dala_Error_Code_100005.equals(LaDao) ||
                    Config.Dala_Error_Code_300001.equals(LaDao)) {
                // These codes throw before the Gson parse, with the server's info text as the
                // message that onError shows.
                throw new IllegalStateException(info);
            } else {
                DlResponse<T> dlResponse = gson.fromJson(jsonParse, type);
                response.close();
                // Only the success code and code 100013 reach the caller; any other code throws
                // with info as the toast text.
                if (Config.SucceedResponseNum.equals(dlResponse.LaDao) || Config.Dala_Error_Code_100013.equals(dlResponse.LaDao)) {//获取返回个前层，判断错误码
                    return (T) dlResponse;
                } else {
                    Log.e("okgo", "错误码：" + dlResponse.LaDao + "错误信息：" + dlResponse.info);
                    throw new IllegalStateException(dlResponse.info);
                }
            }
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        Log.e("okgo", "------onError------" + response.getException().getMessage());
        Log.e("okgo", "---onError--code--" + response.code());
        Throwable e = response.getException();
        if (e != null) e.printStackTrace();
        // Each branch maps one exception family to a fixed message; exception types not listed
        // here produce no toast.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            ToastUtil.getInstance().showMessage("网络连接失败，请连接网络");
        } else if (e instanceof SocketTimeoutException) {
            ToastUtil.getInstance().showMessage("网络请求超时");
        } else if (e instanceof HttpException) {
            ToastUtil.getInstance().showMessage("连接服务器失败");
        } else if (e instanceof StorageException) {
            ToastUtil.getInstance().showMessage("sd卡不存在或者没有权限");
        } else if (e instanceof IllegalStateException) {
            // Empty messages, such as the one thrown for the login-intercept code, are skipped.
            if (!TextUtils.isEmpty(response.getException().getMessage())) {
                ToastUtil.getInstance().showMessage(response.getException().getMessage());
            }
        }
    }
}
