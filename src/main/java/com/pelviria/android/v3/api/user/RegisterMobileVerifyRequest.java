/*
 * Checks a phone number and the verification code sent to it during registration by sending both
 * to add/mobile/user/temp over HTTPS without a login token. The reply's data returns an initial
 * login token and a temporary user id. The password step, RegisterSetPasswordRequest, sends these
 * two values as initLoginToken and tempUserid.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * 步骤三：验证手机验证码
 */

public class RegisterMobileVerifyRequest extends PelviriaV3APIRequest{

    private String mobile;
    private String captcha;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    @Override
    final protected boolean needToken() {
        // No session token is attached, so this call can run before the user has an account.
        return false;
    }

    @Override
    final protected boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "add/mobile/user/temp";
    }

    @Override
    public Map<String, Object> getParams() {

        // Both values are sent as set, with no empty check.
        return new APIRequest.ParamsBuilder().put("mobile", mobile)
                .put("captcha", captcha)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return RegisterMobileVerifyResponse.class;
    }


    public static class RegisterMobileVerifyResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            private String initLoginToken;

            /**
             * This is an int here and in RegisterSetPasswordRequest, so the value passes between
             * the two steps without conversion.
             */
            private int tempUserId;

            public String getInitLoginToken() {
                return initLoginToken;
            }

            public void setInitLoginToken(String initLoginToken) {
                this.initLoginToken = initLoginToken;
            }

            public int getTempUserId() {
                return tempUserId;
            }

            public void setTempUserId(int tempUserId) {
                this.tempUserId = tempUserId;
            }
        }
    }

}
