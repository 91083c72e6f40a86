/*
 * Builds the phone step of password recovery: the phone number and the captcha received on it go
 * out as two parameters, and the reply is read into UpdateUserPasswordPhoneResponse. Its Data
 * carries the user and a reset token, which UpdateUserDotPasswordRequest.setResetToken then takes
 * to set the new password.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.person.User;

import java.util.Map;

/**
 * Proves the phone and captcha for recovering the login password; answers the user and a reset token.
 */
public class UpdateUserPasswordPhoneRequest extends LegacyApi {

    private String phone;
    private String captcha;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    @Override
    public String getAPIName() {
        return UPDATE_USER_PASSWORD_PHONE;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("phone", phone)
                .put("captcha", captcha)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return UpdateUserPasswordPhoneResponse.class;
    }

    public static class UpdateUserPasswordPhoneResponse extends PelviriaAPIResponse {

        /**
         * Private with no setter, so code outside this class only reads it through getData.
         */
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            private User user;
            /**
             * Proof of the phone check; pass it unchanged to UpdateUserDotPasswordRequest together
             * with the user's id.
             */
            private String resetPasswordToken;

            public User getUser() {
                return user;
            }

            public String getResetPasswordToken() {
                return resetPasswordToken;
            }
        }
    }
}
