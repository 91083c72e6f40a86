/*
 * Puts an error-screening step before API response delivery: handleError sees each response first,
 * and only when it returns false does the data go on to the parent's UI-thread delivery.
 */
package cn.melsanor.android.rest.api.impl;

import cn.melsanor.android.rest.api.APIListener;

public abstract class ErrorAwareAPIRequest extends NetworkStateAwareAPIRequest {

	private static final String TAG = ErrorAwareAPIRequest.class.getSimpleName();

	/**
	 * 发送API响应给APIListener。
	 * @param listener 监听者
	 * @param data 数据
	 */
	@Override
	protected void notifyAPIResponse(APIListener listener, Object data) {
        if (handleError(listener, data)) {
            return;
        }
        super.notifyAPIResponse(listener, data);
	}

    /**
     * 处理异常响应
     */
    protected abstract boolean handleError(APIListener listener, Object data);
}
