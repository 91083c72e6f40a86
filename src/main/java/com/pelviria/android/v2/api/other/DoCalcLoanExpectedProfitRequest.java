/*
 * Requests the expected profit for one loan by id and binds the reply to a Data object with a base
 * profit and an optional promotion profit. It has no display-string helper like the financePlanV
 * variant.
 */
package com.pelviria.android.v2.api.other;

import cn.melsanor.android.rest.api.APIRequest.ParamsBuilder;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

/**
 * /do/calc/loan.expectedProfit
 * 计算散标预期利润请求
 */
public class DoCalcLoanExpectedProfitRequest extends LegacyApi {

    /**
     * Sent as 0 if setId is never called.
     */
    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getAPIName() {
        return "do/calc/loan.expectedProfit";
    }

    @Override
    public Map<String, Object> getParams() {
        return new ParamsBuilder().put("id", id).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCalcLoanExpectedProfitResponse.class;
    }

    public static class DoCalcLoanExpectedProfitResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            private double expectedProfit;
            /**
             * May be null when the reply has no promotion; unboxing it without a check throws
             * NullPointerException.
             */
            private Double promotionProfit;

            public double getExpectedProfit() {
                return expectedProfit;
            }

            public Double getPromotionProfit() {
                return promotionProfit;
            }
        }
    }
}
