// Stand-in for OkGo (com.lzy.okgo), the okhttp3 wrapper: turns an okhttp3 response into the body type.
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
