/*
 * Sets a new pay password using a reset token, sending both strings over HTTPS, and reads a reply
 * with no fields beyond PelviriaAPIResponse. Unlike the token-bound requests in this package, it
 * does not override needToken.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

public class UpdateUserDotPayPasswordRequest extends LegacyApi {

    private String resetPayPasswordToken;
    private String payPassword;

    public String getResetPayPasswordToken() {
        return resetPayPasswordToken;
    }

    public void setResetPayPasswordToken(final String resetPayPasswordToken) {
        this.resetPayPasswordToken = resetPayPasswordToken;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(final String payPassword) {
        this.payPassword = payPassword;
    }

    /**
     * Not final, unlike most requests in this package, so a subclass may override it.
     */
    @Override
    protected boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "update/user.payPassword";
    }

    @Override
    public Map<String, Object> getParams() {
        // Both strings go in as set, and a setter that was never called leaves null for its key.
        return new APIRequest.ParamsBuilder()
                .put("resetPayPasswordToken", resetPayPasswordToken)
                .put("payPassword", payPassword)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return UpdateUserPayPasswordResponse.class;
    }

    public static class UpdateUserPayPasswordResponse extends PelviriaAPIResponse {

    }
}
