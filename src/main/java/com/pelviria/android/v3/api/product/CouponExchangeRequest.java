/*
 * Redeems a coupon code through do/user/redemptionCodeCoupon, with final overrides making
 * needToken and useHttps return true. The code set through setExchangeCode goes out as the single
 * redemptionCode parameter. The answer is read into CouponExchangeResponse, whose Data carries
 * only a couponStatus string.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

public class CouponExchangeRequest extends PelviriaV3APIRequest {
    /**
     * The accessors are named ExchangeCode, but they read and write this field, which is sent
     * under the redemptionCode key.
     */
    private String redemptionCode;

    public String getExchangeCode() {
        return redemptionCode;
    }

    public void setExchangeCode(String redemptionCode) {
        this.redemptionCode = redemptionCode;
    }

    @Override
    protected final boolean needToken() {
        return true;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "do/user/redemptionCodeCoupon";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("redemptionCode", redemptionCode)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return CouponExchangeResponse.class;
    }

    public static class CouponExchangeResponse extends PelviriaAPIResponse {
        @JsonProperty("data")
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * The status comes back as raw text and is not parsed or mapped here.
             */
            private String couponStatus;

            public String getCouponStatus() {
                return couponStatus;
            }

            public void setCouponStatus(String couponStatus) {
                this.couponStatus = couponStatus;
            }
        }
    }
}
