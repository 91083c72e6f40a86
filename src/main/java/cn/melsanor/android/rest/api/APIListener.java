package cn.melsanor.android.rest.api;

/**
 * Receives results of a request; the request classes deliver each callback through runOnUIThread.
 */
public interface APIListener {

	/**
	 * 本地响应
	 * @param data
	 */
	void onLocalResponse(Object data);

	/**
	 * API响应
	 * @param data
	 */
	void onAPIResponse(Object data);

	void onAPIError(int errorCode, String errorMsg);
}
