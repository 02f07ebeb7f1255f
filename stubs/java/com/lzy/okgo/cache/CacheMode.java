// Replaces com.lzy.okgo.cache.CacheMode of OkGo 2.x (not served): how a request uses the cache.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Caching follows the HTTP rules (Cache-Control, ETag, 304), applied by OkHttp's cache. */
    DEFAULT
}
