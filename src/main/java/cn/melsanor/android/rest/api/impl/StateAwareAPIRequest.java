/*
 * Drops API and local responses for a listener that reports itself inactive; listeners not
 * implementing the state interface always receive them.
 */
package cn.melsanor.android.rest.api.impl;

import cn.melsanor.android.rest.api.APIListener;

public abstract class StateAwareAPIRequest extends ErrorAwareAPIRequest {

	private static final String TAG = StateAwareAPIRequest.class.getSimpleName();

	@Override
	protected void notifyAPIResponse(APIListener listener, Object data) {
		// Because this check runs before the parent's, handleError is never consulted for an
		// inactive listener.
		if (listener instanceof StateAwareAPIListener) {
			if (!((StateAwareAPIListener) listener).isActive()) {
				return;
			}
		}
		super.notifyAPIResponse(listener, data);
	}

	@Override
	protected void notifyLocalResponse(APIListener listener, Object data) {
		if (listener instanceof StateAwareAPIListener) {
			if (!((StateAwareAPIListener) listener).isActive()) {
				return;
			}
		}
        super.notifyLocalResponse(listener, data);
	}

}
