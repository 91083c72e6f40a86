/*
 * Checks connectivity before a request proceeds; with no network it delivers a NoNetworkError as a
 * local response.
 */
package cn.melsanor.android.rest.api.request;

import android.content.Context;

import org.springframework.util.Assert;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.NetworkUtil;
import cn.melsanor.android.rest.api.ResponseListener;
import cn.melsanor.android.rest.api.request.error.NoNetworkError;

public abstract class NetworkRequest extends ThreadedRequest {
    @Override
    public void call(ResponseListener listener){
        // A null listener fails here with IllegalArgumentException.
        Assert.notNull(listener, "listener should not be null");

        Context context = CoreUtils.getContext();
        if (!NetworkUtil.isNetworkAvailable(context)) {
            // Dispatches through the overridable notifyLocalResponse, so subclass filtering such
            // as StateAwareRequest's applies.
            notifyLocalResponse(listener, new NoNetworkError());
            return;
        }
    }
}
