package com.pelviria.android.network;

/**
 * The api callback.
 * 
 */
public interface ApiCallback {

    /**
     * BaseApiRequest calls this first, on subscribe, with the request tag, and onAPIStart right
     * after.
     */
    void apiTag(String tag);
    /**
     * On api started.
     */
    void onAPIStart();

    /**
     * On api response.
     *
     * @param response  The response.
     */
    void onAPIResponse(Object response);

    /**
     * On api error.
     *
     * @param errorCode The error code.
     * @param errorMessage  The error message.
     */
    void onAPIError(int errorCode, String errorMessage);


}
