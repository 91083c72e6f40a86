/*
 * Adapts the untyped ActiveListener callback to a typed one: a non-null result is cast to T and
 * handed to onApiV3Response, while a null result is reported through onError with code -1.
 */
package com.pelviria.android.v3.api;

import cn.melsanor.android.rest.api.request.ActiveListener;

/**
 * API 响应案例
 */
public abstract class PelviriaV3APIListener<T> implements ActiveListener {
    @Override
    public void onAPIResponse(Object result) {
        if (result != null) {
            //子类实现业务
            T apiResponse = (T) result;
            onApiV3Response(apiResponse);
        } else {
            onError(-1, "返回结果为空");
        }
    }

    public abstract void onApiV3Response(T response);
}
