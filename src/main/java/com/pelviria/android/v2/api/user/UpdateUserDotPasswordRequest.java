/*
 * Sends the final step of password recovery: the user id, reset token and new password go out as
 * three parameters under "update/user.password". getParams reads the fields when it is called, so
 * all setters must run first; an unset userId goes out as 0. The token is the one
 * UpdateUserPasswordPhoneResponse hands back from the phone check.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

/**
 * Sets a new login password with the reset token of a recovery.
 */
public class UpdateUserDotPasswordRequest extends LegacyApi {

    private long userId;
    private String resetToken;
    private String newPassword;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setResetToken(String resetToken) {
        this.resetToken = resetToken;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    /**
     * Final, so no subclass can switch this request off HTTPS while the new password travels in
     * its parameters.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "update/user.password";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("userId", userId)
                .put("resetToken", resetToken)
                .put("newPassword", newPassword)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return UpdateUserDotPasswordResponse.class;
    }

    public static class UpdateUserDotPasswordResponse extends PelviriaAPIResponse {
    }
}
