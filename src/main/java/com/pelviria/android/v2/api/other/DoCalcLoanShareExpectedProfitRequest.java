/*
 * Mirrors the share profit calculation for loan claims: one long id goes out under "id", and Data
 * returns expectedProfit together with an optional promotionProfit.
 */
package com.pelviria.android.v2.api.other;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

/**
 * Computes the expected profit of a bought loan claim.
 */
public class DoCalcLoanShareExpectedProfitRequest extends LegacyApi {

    /**
     * If setId is never called, the field is 0 and that value is still put in the params.
     */
    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getAPIName() {
        return CALC_LOAN_SHARE_EXPECTED_PROFIT;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCalcLoanShareExpectedProfitResponse.class;
    }

    public static class DoCalcLoanShareExpectedProfitResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Reads 0.0 if never filled, which is the default for a double field.
             */
            private double expectedProfit;
            /**
             * May be null, so check it before arithmetic, because auto-unboxing null throws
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
