/*
 * Sends mobile, new password and the token from the captcha check in one map, asks for HTTPS
 * through useHttps, and reads back a success flag. All three fields must be set before getParams
 * runs, since it reads them at call time and an unset one stays null.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * For a phone already registered: sets the password with the token of the captcha check.
 */
public class RegisterSetPasswordPhoneAlreadyhasRequest extends PelviriaV3APIRequest {

    private String mobile;
    private String password;
    private String resetPasswordToken;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setResetPasswordToken(String resetPasswordToken) {
        this.resetPasswordToken = resetPasswordToken;
    }

    /**
     * Answers true so the password request asks for HTTPS; final keeps subclasses from changing
     * that.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        // A literal path, unlike the constant-based names of the other password requests in this
        // package.
        return "update/user.password";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("mobile", mobile)
                .put("password", password)
                .put("resetPasswordToken", resetPasswordToken)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return RegisterSetPasswordPhoneAlreadyhasResponse.class;
    }

    public static class RegisterSetPasswordPhoneAlreadyhasResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * success stays false when the key is absent, so an incomplete reply never reads as
             * success.
             */
            private boolean success;

            public boolean isSuccess() {
                return success;
            }
        }
    }
}
