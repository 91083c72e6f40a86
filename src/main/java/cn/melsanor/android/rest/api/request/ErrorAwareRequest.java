/*
 * Inserts a handleError step before API responses reach the listener; a true result consumes the
 * response.
 */
package cn.melsanor.android.rest.api.request;

import cn.melsanor.android.rest.api.ResponseListener;

/**
 * ErrorAwareAPIRequest
 * 处理Error,不需要再返回到业务层
 */
public abstract class ErrorAwareRequest extends NetworkRequest {
    private static final String TAG = "ErrorAwareAPIRequest";

    @Override
    protected void notifyAPIResponse(ResponseListener listener, Object data) {
        if ( !handleError(listener, data) ) {
            super.notifyAPIResponse(listener, data);
        }
    }

    /**
     * Return true when the response was handled here and must not be forwarded to the listener.
     */
    protected abstract boolean handleError(ResponseListener listener, Object response);
}
