/*
 * Unchecked exception carrying a server error code, message and type, built from a BaseApiResponse
 * or from given values; BaseApiRequest.handleError branches on the code and type.
 */
package com.pelviria.android.network;

public class ApiException extends RuntimeException {

    private int errorCode;

    private String errorMsg;

    // 错误类型
    private int errorType;

    /**
     * The no-argument form leaves code and type at 0, which handleError treats as no reportable
     * error.
     */
    public ApiException() {}

    public ApiException(BaseApiResponse response) {
        errorCode = response.errorCode;
        errorMsg = response.errorMsg;
        errorType = response.errorType;
    }

    public ApiException(int errorCode, String errorMsg, int errorType) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.errorType = errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorType() {
        return errorType;
    }
}
