/*
 * Suppresses local and API responses for listeners that report themselves inactive, then passes
 * the rest down the ErrorAwareRequest and ThreadedRequest chain.
 */
package cn.melsanor.android.rest.api.request;

import cn.melsanor.android.rest.api.ResponseListener;

public abstract class StateAwareRequest extends ErrorAwareRequest {
    @SuppressWarnings("unused")
    private static final String TAG = "StateAwareAPIRequest";

    @Override
    protected void notifyAPIResponse(ResponseListener listener, Object data) {
        // isActive is read when notification is requested, before the UI-thread post, and plain
        // ResponseListeners always pass.
        if ( listener instanceof ActiveListener ) {
            ActiveListener activeResponseHandler = (ActiveListener)listener;
            if ( !activeResponseHandler.isActive() ) {
                return;
            }
        }
        super.notifyAPIResponse(listener, data);
    }

    /**
     * Errors sent through notifyError are not filtered here; only the local and API paths are.
     */
    @Override
    protected void notifyLocalResponse(ResponseListener listener, Object data) {
        if ( listener instanceof ActiveListener ) {
            ActiveListener activeResponseHandler = (ActiveListener)listener;
            if ( !activeResponseHandler.isActive() ) {
                return;
            }
        }

        super.notifyLocalResponse(listener, data);
    }
}
