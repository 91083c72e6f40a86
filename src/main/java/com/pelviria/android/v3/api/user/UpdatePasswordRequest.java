/*
 * Requests the transaction-password change, sending only accessType; everything else comes from
 * the parent class's defaults. The reply's Data holds a url, a resetPasswordUrl and a resultType
 * that starts at 1.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * 修改 提现密码 接口请求
 *
 */
public class UpdatePasswordRequest extends PelviriaV3APIRequest {

    /**
     * Token, scheme and base URL are not overridden here, so the PelviriaV3APIRequest defaults apply.
     */
    @Override
    public String getAPIName() {
        return "update/transactionPassword";
    }

    /**
     * The only parameter sent. Because it is an int, 0 goes out if setAccessType is never called.
     */
    private int accessType;

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    @Override
    public Map<String, Object> getParams() {
        APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder();

        builder.put("accessType", accessType);

        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return UpdatePasswordResponse.class;
    }

    public static class UpdatePasswordResponse extends PelviriaAPIResponse {
        /**
         * The parsed payload, read and replaced through the accessors below.
         */
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }


        public static class Data extends JsonAwareObject {
            /**
             * These fields are package-private, so outside code reaches them only through the
             * getters and setters below.
             */
            String url;
            String resetPasswordUrl;
            /**
             * Starts at 1. getResultType returns 1 unless parsing or setResultType writes another
             * value.
             */
            int resultType = 1;

            public int getResultType() {
                return resultType;
            }

            public void setResultType(int resultType) {
                this.resultType = resultType;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getResetPasswordUrl() {
                return resetPasswordUrl;
            }

            public void setResetPasswordUrl(String resetPasswordUrl) {
                this.resetPasswordUrl = resetPasswordUrl;
            }

        }

    }
}
