// Stand-in for OkGo 3.x (com.lzy.okgo): cache modes of a request.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** 不缓存，只请求网络（本替身中 DEFAULT 也不写缓存） */
    DEFAULT,
    /** 不使用缓存 */
    NO_CACHE,
    /** 先请求网络，失败时读缓存 */
    REQUEST_FAILED_READ_CACHE,
    /** 有未过期的缓存时只用缓存（onCacheSuccess），否则请求网络 */
    IF_NONE_CACHE_REQUEST,
    /** 先回调缓存（onCacheSuccess），再请求网络 */
    FIRST_CACHE_THEN_REQUEST
}
