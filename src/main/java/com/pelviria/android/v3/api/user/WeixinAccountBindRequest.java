/*
 * Sends a phone number, a password and the temporary WeChat user id to the account-binding API
 * over HTTPS, and reads back the bound user. Callers fill the three fields through the setters
 * before the request is sent, because getParams reads them when the parameters are built.
 * getResponseType tells the base request to parse the reply as WeixinAccountBindResponse, whose
 * data holds the user.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Binds the WeChat sign-in (its temporary user) to an existing account and logs in.
 */
public class WeixinAccountBindRequest extends PelviriaV3APIRequest {

    private String phone;
    private String password;
    /**
     * Stays 0 until setTempWechatUserId is called, and getParams then sends 0 as the id.
     */
    private int tempWechatUserId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTempWechatUserId(int tempWechatUserId) {
        this.tempWechatUserId = tempWechatUserId;
    }

    @Override
    protected final boolean useHttps() {
        // This method is final, so no subclass can take this request, which carries the password,
        // off HTTPS.
        return true;
    }

    @Override
    public String getAPIName() {
        return AUTH_BIND_ACCOUNT;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("phone", phone)
                .put("password", password)
                .put("tempWechatUserId", tempWechatUserId)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return WeixinAccountBindResponse.class;
    }

    public static class WeixinAccountBindResponse extends PelviriaAPIResponse {

        /**
         * It has no setter and starts null, so getData returns null whenever the reply did not
         * fill it.
         */
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            private User user;

            public User getUser() {
                return user;
            }
        }
    }
}
