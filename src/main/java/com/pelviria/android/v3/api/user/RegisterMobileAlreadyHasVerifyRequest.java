/*
 * Sends a mobile number and captcha, then reads back success and token; the token is meant for a
 * later password-setting call such as the resetPasswordToken field of
 * RegisterSetPasswordPhoneAlreadyhasRequest. Unlike the password-setting requests, this one does
 * not override useHttps.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * For a phone already registered: proves the captcha and answers the token for setting a password.
 */
public class RegisterMobileAlreadyHasVerifyRequest extends PelviriaV3APIRequest {

    private String mobile;
    private String captcha;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    @Override
    public String getAPIName() {
        return MOBILE_RESET_PASSWORD_TOKEN;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("mobile", mobile)
                .put("captcha", captcha)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return RegisterMobileAlreadyHasVerifyResponse.class;
    }

    public static class RegisterMobileAlreadyHasVerifyResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * success stays false and token null when the reply omits them, so check success
             * before using the token.
             */
            private boolean success;
            private String token;

            public boolean isSuccess() {
                return success;
            }

            public String getToken() {
                return token;
            }
        }
    }
}
