// Stand-in for OkGo (com.lzy.okgo), the okhttp3 wrapper: cache modes; only NO_CACHE is used, and nothing is cached.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
