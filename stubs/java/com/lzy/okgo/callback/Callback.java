// Stand-in for OkGo 3.x (com.lzy.okgo): request callback; convertResponse runs on the worker thread, the rest on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {

    /** 请求开始前 */
    void onStart(Request<T, ? extends Request> request);

    /** 网络请求成功 */
    void onSuccess(Response<T> response);

    /** 取到缓存 */
    void onCacheSuccess(Response<T> response);

    /** 网络失败、非成功的响应码或 convertResponse 抛出异常 */
    void onError(Response<T> response);

    /** 成功或失败之后都会调用 */
    void onFinish();
}
