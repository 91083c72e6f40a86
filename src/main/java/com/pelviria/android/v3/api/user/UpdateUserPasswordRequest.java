/*
 * Sends old password, new password and a security token in one map, asks for HTTPS through
 * useHttps, and reads back a result string. The map is built from the fields when getParams runs,
 * so all three setters must be called first; an unset one stays null.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Changes the login password.
 */
public class UpdateUserPasswordRequest extends PelviriaV3APIRequest {

    private String oldPassword;
    private String newPassword;
    private String securityToken;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    /**
     * Answers true so the passwords go out over HTTPS; final keeps subclasses from switching it
     * off.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return UPDATE_USER_PASSWORD;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("oldPassword", oldPassword)
                .put("newPassword", newPassword)
                .put("securityToken", securityToken)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return UpdateUserPasswordResponse.class;
    }

    public static class UpdateUserPasswordResponse extends PelviriaAPIResponse {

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
