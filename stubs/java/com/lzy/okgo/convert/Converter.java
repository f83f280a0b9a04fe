// Stand-in for OkGo 3.x (com.lzy.okgo): turns the raw okhttp response into the callback's type (worker thread).
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
