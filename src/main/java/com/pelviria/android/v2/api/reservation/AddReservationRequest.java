/*
 * Builds a reservation call whose endpoint and parameters depend on whether a coupon is attached,
 * and reads the reply's outcome. A couponId above zero switches the endpoint to
 * add/appointment/coupon and adds couponId to the parameters. Zero or a negative value sends only
 * type and investAmount to add/appointment. The reply is read into AddReservationResponse.Data.
 */
package com.pelviria.android.v2.api.reservation;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

public class AddReservationRequest extends PelviriaAPIRequest {

    private int couponId;
    private int type;
    private double investAmount;

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }

    @Override
    public String getAPIName() {
        // Uses the same couponId > 0 test as getParams, so the endpoint and the parameter set stay
        // in step. For example, couponId 7 goes to add/appointment/coupon with couponId=7, while
        // couponId 0 goes to add/appointment without it.
        return couponId > 0 ? "add/appointment/coupon" : "add/appointment";
    }

    @Override
    public Map<String, Object> getParams() {
        APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder();
        // type and investAmount are always sent, even when left at their default of 0.
        builder.put("type", type);
        builder.put("investAmount", investAmount);
        if (couponId > 0) {
            builder.put("couponId", couponId);
        }
        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return AddReservationResponse.class;
    }

    public static class AddReservationResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * The outcome (resultType, with the reset-password page when the pay password must be
         * reset) and the text telling how long the reservation is expected to wait.
         */
        public static class Data extends JsonAwareObject {
            /**
             * Public field read directly, unlike the two private fields below, which have getters
             * but no setters.
             */
            public String waitDayDescription;
            private int resultType;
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
