/*
 * Binds WeChat to the account that is already logged in, sending a WeChat auth code as the only
 * parameter. The reply's data carries just a success flag. Set the code before sending, because
 * getParams reads it when the request is built.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Binds WeChat to the logged-in account by its auth code.
 */
public class WeixinBindRequest extends PelviriaV3APIRequest {

    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getAPIName() {
        return AUTH_WEIXIN_BIND;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("code", code)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return WeixinbindResponse.class;
    }

    public static class WeixinbindResponse extends PelviriaAPIResponse {

        /**
         * Starts null, so check getData for null before calling isSuccess.
         */
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Defaults to false, so a reply that leaves it out reads as a failed bind.
             */
            private boolean success;

            public boolean isSuccess() {
                return success;
            }
        }
    }
}
