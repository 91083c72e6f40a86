/*
 * Receives what a request delivers: a locally produced result, the API's response, or an error
 * code with message.
 */
package cn.melsanor.android.rest.api;

public interface ResponseListener {
    /**
     * 本地预览的响应
     */
    void onLocalResponse(Object response);

    /**
     * API的标准响应
     */
    void onAPIResponse(Object response);

    /**
     * 任何错误,包括Http,ImageLoad,Network等
     */
    void onError(int errorCode, String msg);
}
