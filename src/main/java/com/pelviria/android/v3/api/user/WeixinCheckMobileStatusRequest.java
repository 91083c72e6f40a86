/*
 * Asks the server whether a mobile number is already bound, sending the number as the only
 * parameter. The answer is an int code that callers read through getData().getResult(), after
 * checking that getData is not null.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Tells whether a phone number is already bound (result 1).
 */
public class WeixinCheckMobileStatusRequest extends PelviriaV3APIRequest {

    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getAPIName() {
        return AUTH_HAS_MOBILE_BINDED;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("mobile", mobile)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return WeixinCheckMobileStatusResponse.class;
    }

    public static class WeixinCheckMobileStatusResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Defaults to 0 when the reply leaves it out, and 0 is not the bound value.
             */
            private int result;

            public int getResult() {
                return result;
            }
        }
    }
}
