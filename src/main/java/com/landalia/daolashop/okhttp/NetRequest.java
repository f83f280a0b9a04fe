/*
 * Sends app requests through OkGo as form parameters. Public entry points either turn a request
 * bean into JSON with a shared Gson or take JSON as given, then hand it to a private builder
 * matched to the callback type. Each builder may add a "jsessionid" parameter, encrypts the JSON
 * with DesUtil and sends it as "Parm", then posts or gets with the callback. The JsonCallback and
 * JsonBaseCallback post paths also set a cache mode. Responses are parsed and checked by the
 * callback, not here.
 */
package com.landalia.daolashop.okhttp;

import android.util.Log;

import com.landalia.daolashop.util.DataUtils;
import com.landalia.daolashop.util.DesUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * @Description:网络请求
 */

public class NetRequest {

    private String TAG = getClass().getSimpleName();
    /**
     * Lazily built single instance handed out by getInstance.
     */
    private static NetRequest mInstance;
    /**
     * Created on the first call that serializes a bean and reused by later calls.
     */
    private Gson mGson;

    private NetRequest() {
    }

    /**
     * Checks once without the lock and again inside it, so two threads racing on the first call
     * still create only one instance.
     */
    public static NetRequest getInstance() {
        if (mInstance == null) {
            synchronized (NetRequest.class) {
                if (mInstance == null)
                    mInstance = new NetRequest();
            }
        }
        return mInstance;
    }

    /**
     * T is the result type the callback parses into and T1 is the request bean; a null bean leaves
     * json as "".
     */
    public <T, T1> void postNet(String url, T1 requestBean, String jessionStr, boolean useCache, JsonCallback<T> jsonCallback) {
        String json = "";
        if (mGson == null) mGson = new Gson();
        if (requestBean != null) json = mGson.toJson(requestBean);
        Log.e("okgo", "-------参数-------" + json);
        postJsonParam(url, json, jessionStr, useCache, jsonCallback);
    }

    private <T> void postJsonParam(String url, String jsonParam, String jessionid, boolean useCache, JsonCallback<T> jsonCallback) {
        DataUtils.checkNotNull(jsonCallback, "请注入网络回调!");
        HttpParams params = new HttpParams();
        // The session id goes only as a form parameter, and only when DataUtils accepts it as a
        // non-blank string.
        if (DataUtils.checkStrNotNull(jessionid)) {
            params.put("jsessionid", jessionid);
            Log.e("okgo", "--------jsessionid-----set");
        }
        if (DataUtils.checkStrNotNull(jsonParam)) {
            // If encryption throws, the stack trace is printed and the unencrypted JSON is sent as
            // Parm instead.
            try {
                jsonParam = DesUtil.getInstance().encrypt(jsonParam);
                Log.e("okgo", "-------参数--加密后-----" + jsonParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("Parm", jsonParam);
        }
        OkGo.getInstance();
        // The type argument ties the request to the callback's result type, so OkGo passes the
        // value from convertResponse to it.
        OkGo.<T>post(url)
                .params(params)
                .cacheMode(useCache ? CacheMode.IF_NONE_CACHE_REQUEST : CacheMode.DEFAULT)
                .cacheTime(600000)
                .execute(jsonCallback);
        Log.e(TAG, "post:" + url + jsonParam);
    }

    /**
     * Takes JSON already built by the caller and returns the raw body string through a
     * StringCallback.
     */
    public void postNetString(String url, String json, String jessionStr, boolean useCache, StringCallback stringCallback) {
        Log.e("okgo", "-------参数-------" + json);
        postJsonParam(url, json, jessionStr, useCache, stringCallback);
    }

    private void postJsonParam(String url, String jsonParam, String jessionid, boolean useCache, StringCallback stringCallback) {
        DataUtils.checkNotNull(stringCallback, "请注入网络回调!");
        HttpParams params = new HttpParams();
        if (DataUtils.checkStrNotNull(jessionid)) {
            params.put("jsessionid", jessionid);
        }
        if (DataUtils.checkStrNotNull(jsonParam)) {
            try {
                jsonParam = DesUtil.getInstance().encrypt(jsonParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("Parm", jsonParam);
        }
        OkGo.<String>post(url)
                .params(params)
                .execute(stringCallback);
        Log.e(TAG, "post:" + url + jsonParam);
    }

    public void postNetStringAvatarurl(String url, String json, String memAvatarurl, String jessionStr, boolean useCache, StringCallback stringCallback) {
        Log.e("okgo", "-------参数-------" + json);
        // The argument order differs from this method's own: jessionStr goes before memAvatarurl
        // to match the private method's parameter list.
        postJsonParamAvatarurl(url, json, jessionStr, memAvatarurl, useCache, stringCallback);
    }

    private void postJsonParamAvatarurl(String url, String jsonParam, String jessionid, String memAvatarurl, boolean useCache, StringCallback stringCallback) {
        DataUtils.checkNotNull(stringCallback, "请注入网络回调!");
        HttpParams params = new HttpParams();
        if (DataUtils.checkStrNotNull(jessionid)) {
            params.put("jsessionid", jessionid);
            Log.e(TAG, "jsessionid:set");
        }
        // The avatar URL is sent as its own plain parameter next to the encrypted Parm.
        if (DataUtils.checkStrNotNull(memAvatarurl)) {
            params.put("memAvatarurl", memAvatarurl);
            Log.e(TAG, "memAvatarurl:" + memAvatarurl);
        }
        if (DataUtils.checkStrNotNull(jsonParam)) {
            try {
                jsonParam = DesUtil.getInstance().encrypt(jsonParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("Parm", jsonParam);
        }
        OkGo.<String>post(url)
                .params(params)
                .execute(stringCallback);
        Log.e(TAG, "post:" + url + jsonParam);
    }


    /**
     * Sends imgBase as a plain parameter with no encryption, session id or cache settings; the
     * JSON code checks still run in the callback.
     */
    public <T> void postNetStringEvaluate(String url, String imgBase, JsonCallback<T> jsonCallback) {
        HttpParams params = new HttpParams();
        if (DataUtils.checkStrNotNull(imgBase)) {
            params.put("imgBase", imgBase);
            Log.e(TAG, "imgBase:" + imgBase);
        }
        OkGo.<T>post(url)
                .params(params)
                .execute(jsonCallback);
        Log.e(TAG, "post:" + url);
    }

    /**
     * 同postNet，回调使用JsonBaseCallback
     */
    public <T, T1> void postNetBase(String url, T1 requestBean, String jessionStr, boolean useCache, JsonBaseCallback<T> jsonBaseCallback) {
        String json = "";
        if (mGson == null) mGson = new Gson();
        if (requestBean != null) json = mGson.toJson(requestBean);
        Log.e("okgo", "-------参数-------" + json);
        postJsonParam(url, json, jessionStr, useCache, jsonBaseCallback);
    }

    private <T> void postJsonParam(String url, String jsonParam, String jessionid, boolean useCache, JsonBaseCallback<T> jsonBaseCallback) {
        DataUtils.checkNotNull(jsonBaseCallback, "请注入网络回调!");
        // Unlike the JsonCallback path, encryption runs before the emptiness check, so a call
        // without a bean still passes json through encrypt, and Parm is added only if the result
        // passes checkStrNotNull.
        try {
            jsonParam = DesUtil.getInstance().encrypt(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpParams params = new HttpParams();
        if (DataUtils.checkStrNotNull(jessionid)) {
            params.put("jsessionid", jessionid);
        }
        if (DataUtils.checkStrNotNull(jsonParam)) {
            params.put("Parm", jsonParam);
        }
        OkGo.<T>post(url)
                .params(params)
                .cacheMode(useCache ? CacheMode.IF_NONE_CACHE_REQUEST : CacheMode.DEFAULT)
                .cacheTime(600000)
                .execute(jsonBaseCallback);
        Log.e(TAG, "post:" + url + jsonParam);
    }

    /**
     * The same type T serves as both the request bean type and the callback's result type.
     */
    public <T> void getNet(String url, T requestBean, String jessionStr, JsonCallback<T> jsonCallback) {
        String json = "";
        if (mGson == null) mGson = new Gson();
        if (requestBean != null) json = mGson.toJson(requestBean);
        get(url, json, jessionStr, jsonCallback);
    }

    private <T> void get(String url, String jsonParam, String jessionid, JsonCallback<T> jsonCallback) {
        DataUtils.checkNotNull(jsonCallback, "请注入网络回调!");
        try {
            jsonParam = DesUtil.getInstance().encrypt(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpParams params = new HttpParams();
        if (DataUtils.checkStrNotNull(jessionid)) {
            params.put("jsessionid", jessionid);
        }
        if (DataUtils.checkStrNotNull(jsonParam)) {
            params.put("Parm", jsonParam);
        }
        // For a GET, OkGo sends the same jsessionid and encrypted Parm values as URL query
        // parameters instead of a form body.
        OkGo.<T>get(url)
                .params(params)
                .execute(jsonCallback);
        Log.e(TAG, "get:" + url + jsonParam);

    }


}
