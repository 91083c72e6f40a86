/*
 * Sends a new login password together with a reset token obtained earlier: both strings go into
 * one parameter map, the request asks for HTTPS through useHttps, and the reply's data carries a
 * single result string. The map is built from the fields when getParams runs, so both setters must
 * be called first.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Sets the login password, with the token of the preceding check.
 */
public class AddUserLoginPasswordRequest extends PelviriaV3APIRequest {

    private String password;
    /**
     * Null until setResetPasswordToken runs; getParams passes whatever is held at that moment.
     */
    private String resetPasswordToken;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setResetPasswordToken(String resetPasswordToken) {
        this.resetPasswordToken = resetPasswordToken;
    }

    /**
     * Answers true so this password request asks for HTTPS; final stops subclasses from turning it
     * off.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return ADD_USER_PASSWORD;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("password", password)
                .put("resetPasswordToken", resetPasswordToken)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return AddUserLoginPasswordResponse.class;
    }

    public static class AddUserLoginPasswordResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * result is a raw string that this class does not interpret.
             */
            private String result;

            public String getResult() {
                return result;
            }
        }
    }
}
