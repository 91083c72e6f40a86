/*
 * Checks connectivity at the start of a call and, when no network is available, sends the listener
 * a NoNetworkResponse through the local-response path; with a network, this method sends nothing
 * itself.
 */
package cn.melsanor.android.rest.api.impl;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.NetworkUtil;
import cn.melsanor.android.rest.api.APIListener;
import cn.melsanor.android.rest.api.impl.model.NoNetworkResponse;

import org.springframework.util.Assert;

public abstract class NetworkStateAwareAPIRequest extends UIThreadAwareAPIRequest {

	/**
	 * API调用。无网络时发送本地响应。
	 * @param l API监听器
	 *
	 */
	public void call(APIListener l) {
		Assert.notNull(l, "listener should not be null");

		boolean hasNetwork = NetworkUtil.isNetworkAvailable(CoreUtils.getApplicationContext());
		if (!hasNetwork) {
			notifyLocalResponse(l, new NoNetworkResponse());
		}
	}
}
