// Stand-in for OkGo 3.x (com.lzy.okgo): request builder base; execute() runs the call on okhttp3 and delivers on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheManager;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected CacheMode cacheMode;
    protected long cacheTime;
    protected String cacheKey;
    protected int retryCount;

    public Request(String url) {
        this.url = url;
        OkGo go = OkGo.getInstance();
        cacheMode = go.getCacheMode();
        cacheTime = go.getCacheTime();
        retryCount = go.getRetryCount();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** 缓存有效时间，毫秒；-1 永不过期 */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** 缓存键：未指定时为 url + 排序后的参数 */
    public String getCacheKey() {
        if (cacheKey != null) return cacheKey;
        return url + "?" + new TreeMap<>(params.urlParamsMap);
    }

    protected Headers buildHeaders() {
        return Headers.of(headers);
    }

    /** 由子类生成 okhttp 请求 */
    protected abstract okhttp3.Request generateRequest();

    /** 同步执行，返回原始响应 */
    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).execute();
    }

    /** 异步执行；convertResponse 在工作线程，其余回调在主线程 */
    public void execute(final Callback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        final String key = getCacheKey();
        final CacheMode mode = cacheMode == null ? CacheMode.NO_CACHE : cacheMode;
        runOnMain(main, new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });

        final Object cached = usesCache(mode) ? CacheManager.INSTANCE.get(key, cacheTime) : null;
        if (cached != null && mode == CacheMode.IF_NONE_CACHE_REQUEST) {
            deliverCache(main, callback, (T) cached, true);
            return;
        }
        if (cached != null && mode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            deliverCache(main, callback, (T) cached, false);
        }

        final Call call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        call.enqueue(new okhttp3.Callback() {
            private int tries = 0;

            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled() && tries < retryCount) {
                    tries++;
                    c.clone().enqueue(this);
                    return;
                }
                if (cached != null && mode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                    deliverCache(main, callback, (T) cached, true);
                } else {
                    deliverError(main, callback, Response.<T>error(false, c, null, e));
                }
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                // Every code outside 200–299 goes to onError or the cache here, while OkGo sends
                // only 404 and 5xx codes there and passes other codes to convertResponse.
                if (!response.isSuccessful()) {
                    response.close();
                    HttpException e = new HttpException(response.code(), response.message());
                    if (cached != null && mode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                        deliverCache(main, callback, (T) cached, true);
                    } else {
                        deliverError(main, callback, Response.<T>error(false, c, response, e));
                    }
                    return;
                }
                final T body;
                try {
                    body = callback.convertResponse(response);
                } catch (Throwable t) {
                    deliverError(main, callback, Response.<T>error(false, c, response, t));
                    return;
                }
                if (usesCache(mode) && body != null) CacheManager.INSTANCE.put(key, body);
                final Response<T> success = Response.success(false, body, c, response);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(success);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private static boolean usesCache(CacheMode mode) {
        return mode == CacheMode.IF_NONE_CACHE_REQUEST || mode == CacheMode.FIRST_CACHE_THEN_REQUEST
                || mode == CacheMode.REQUEST_FAILED_READ_CACHE;
    }

    private void deliverCache(Handler main, final Callback<T> callback, T data, final boolean finish) {
        final Response<T> r = Response.success(true, data, null, null);
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onCacheSuccess(r);
                if (finish) callback.onFinish();
            }
        });
    }

    private void deliverError(Handler main, final Callback<T> callback, final Response<T> r) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(r);
                callback.onFinish();
            }
        });
    }

    private static void runOnMain(Handler main, Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }

}
