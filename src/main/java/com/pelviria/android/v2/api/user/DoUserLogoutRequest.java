package com.pelviria.android.v2.api.user;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Ends the session on the server; the signed id and token name the session.
 */
public class DoUserLogoutRequest extends PelviriaV3APIRequest {

    @Override
    public String getAPIName() {
        return USER_LOGOUT;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return DoUserLogoutResponse.class;
    }

    public static class DoUserLogoutResponse extends PelviriaAPIResponse {
    }
}
