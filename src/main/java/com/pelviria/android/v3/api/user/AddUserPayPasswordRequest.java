/*
 * Sends a new pay password together with a reset token obtained earlier: both strings go into one
 * parameter map, the request asks for HTTPS through useHttps, and the reply's data carries a
 * single result string. The map is built from the fields when getParams runs, so both setters must
 * be called first.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Sets the pay password, with the token of the preceding check.
 */
public class AddUserPayPasswordRequest extends PelviriaV3APIRequest {

    private String payPassword;
    /**
     * Null until setResetPayPasswordToken runs; getParams passes whatever is held at that moment.
     */
    private String resetPayPasswordToken;

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setResetPayPasswordToken(String resetPayPasswordToken) {
        this.resetPayPasswordToken = resetPayPasswordToken;
    }

    /**
     * Answers true so the pay password request asks for HTTPS; final stops subclasses from turning
     * it off.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return ADD_USER_PAY_PASSWORD;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("payPassword", payPassword)
                .put("resetPayPasswordToken", resetPayPasswordToken)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return AddUserPayPasswordResponse.class;
    }

    public static class AddUserPayPasswordResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * result is a raw string that this class does not interpret.
             */
            private String result;

            public String getResult() {
                return result;
            }
        }
    }
}
