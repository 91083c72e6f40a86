/*
 * Turns a temporary account into a formal one. The caller supplies the user id, the phone and the
 * captcha, and Data returns the resulting User together with a resetPayPasswordToken.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.person.User;

import java.util.Map;

/**
 * Makes a temporary user a formal one by a verified phone.
 */
public class AddUserFormalRequest extends LegacyApi {

    private long userId;
    /**
     * These Strings stay null until their setters run, and nothing here rejects null or empty
     * values before they are put into the params.
     */
    private String phone;
    private String captcha;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    @Override
    public String getAPIName() {
        return ADD_USER_FORMAL;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("userId", userId)
                .put("phone", phone)
                .put("captcha", captcha)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return AddUserFormalResponse.class;
    }

    public static class AddUserFormalResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            private User user;
            /**
             * Null when the answer has no token; check it before reading, and check getUser as
             * well, since it may also be null.
             */
            private String resetPayPasswordToken;

            public User getUser() {
                return user;
            }

            public String getResetPayPasswordToken() {
                return resetPayPasswordToken;
            }
        }
    }
}
