package com.pelviria.android.v3.api.reservation;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Reserves a DCB plan paid from the current product's balance, with a coupon when couponId > 0.
 */
public class AddAppointmentFromCurrentProductRequest extends PelviriaV3APIRequest {

    private int type;
    private double amount;
    private long couponId;

    public void setType(int type) {
        this.type = type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    @Override
    public String getAPIName() {
        return couponId > 0 ? ADD_APPOINTMENT_FROM_CURRENT_PRODUCT_COUPON : ADD_APPOINTMENT_FROM_CURRENT_PRODUCT;
    }

    @Override
    public Map<String, Object> getParams() {
        APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder()
                .put("type", type)
                .put("amount", amount);
        if (couponId > 0) {
            builder.put("couponId", couponId);
        }
        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return AddAppointmentFromCurrentProductResponse.class;
    }

    public static class AddAppointmentFromCurrentProductResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        /**
         * The outcome (resultType, with the reset-password page when the pay password must be
         * reset) and the text telling how long the reservation is expected to wait.
         */
        public static class Data extends JsonAwareObject {
            public int resultType;
            public String waitDayDescription;
            private String resetPasswordUrl;

            public int getResultType() {
                return resultType;
            }

            public String getResetPasswordUrl() {
                return resetPasswordUrl;
            }
        }
    }
}
