/*
 * Binds a phone number to a temporary Weixin user while registering. It sends tempWechatUserId,
 * phone and captcha to the weixin.register.bind endpoint over HTTPS without a token. Callers fill
 * the three fields through the setters before the request runs. The reply's Data carries a User
 * object.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

public class WeixinRegisterVerifyRequest extends PelviriaV3APIRequest {

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getTempWechatUserId() {
        return tempWechatUserId;
    }

    public void setTempWechatUserId(int tempWechatUserId) {
        this.tempWechatUserId = tempWechatUserId;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    private String phone;
    /**
     * Defaults to 0, and that 0 is sent if setTempWechatUserId is never called.
     */
    private int tempWechatUserId;
    private String captcha;

    @Override
    protected final boolean needToken() {
        return false;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "do/auth/weixin.register.bind";
    }

    @Override
    public Map<String, Object> getParams() {
        APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder();

        // All three parameters go on one builder in a chain, which works because each put returns
        // the builder. An unset phone or captcha is put as null.
        builder.put("tempWechatUserId", tempWechatUserId)
                .put("phone", phone)
                .put("captcha", captcha);

        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return WeixinRegisterVerifyResponse.class;
    }

    public static class WeixinRegisterVerifyResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * The User parsed from the reply's data, reached through getUser.
             */
            private User user;

            public User getUser() {
                return user;
            }

            public void setUser(User user) {
                this.user = user;
            }
        }
    }
}
