package cn.melsanor.android.rest.model.response.error;

/**
 * A response that may carry an error: a code of 0 means none.
 */
public interface ResponseMarker {
    int getErrorType();

    int getErrorCode();

    String getErrorMessage();
}
