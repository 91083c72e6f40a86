/*
 * Posts one mobile number to a literal endpoint and reads back data.result, an int the caller
 * branches on. The class comment lists its three values; any other value, or a missing data
 * object, is left for the caller to handle.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Tells what a phone number can do next: 1 log in, 2 recover the password, 3 register.
 */
public class CheckMobileStatusRequest extends PelviriaV3APIRequest {

    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getAPIName() {
        return "do/user/checkMobile";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("mobile", mobile)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return CheckMobileStatusResponse.class;
    }

    public static class CheckMobileStatusResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * result stays 0 when the reply omits it, and 0 is none of the three documented
             * outcomes.
             */
            private int result;

            public int getResult() {
                return result;
            }
        }
    }
}
