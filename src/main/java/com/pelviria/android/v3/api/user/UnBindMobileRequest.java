/*
 * Sends a single captcha parameter, with no phone number in the map, and reads back a success flag
 * in data. Unlike UpdateMobileRequest it carries no new number, so it is the check step before
 * that change.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Proves the captcha sent to the bound phone before it is changed.
 */
public class UnBindMobileRequest extends PelviriaV3APIRequest {

    /**
     * Null until setCaptcha runs.
     */
    private String captcha;

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    @Override
    public String getAPIName() {
        return CAPTCHA_MOBILE_UNBIND;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("captcha", captcha)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return UnBindMobileResponse.class;
    }

    public static class UnBindMobileResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * success stays false when the key is absent from the reply.
             */
            private boolean success;

            public boolean isSuccess() {
                return success;
            }
        }
    }
}
