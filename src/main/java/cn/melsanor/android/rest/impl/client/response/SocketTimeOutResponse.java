/*
 * Error response for socket timeouts, pairing the timeout code with a message from the app's
 * string resources.
 */
package cn.melsanor.android.rest.impl.client.response;

import cn.melsanor.android.R;
import cn.melsanor.android.core.CoreUtils;

public class SocketTimeOutResponse extends GeneralErrorAwareResponse {

	public SocketTimeOutResponse() {
		super(ERROR_CODE_SOCKET_TIME_OUT, CoreUtils.getApplicationContext().getString(R.string.error_msg_socket_time_out));
	}

}
