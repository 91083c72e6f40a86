/*
 * Sends the id of a bought share and reads back two profit figures: a primitive expectedProfit,
 * and a boxed promotionProfit that can be absent.
 */
package com.pelviria.android.v2.api.other;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

/**
 * Computes the expected profit of a bought share (DCB-V).
 */
public class DoCalcFinancePlanVShareExpectedProfitRequest extends LegacyApi {

    /**
     * A long; if setId is never called, 0 is put under "id".
     */
    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getAPIName() {
        return CALC_FINANCE_PLAN_V_SHARE_EXPECTED_PROFIT;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCalcFinancePlanVShareExpectedProfitResponse.class;
    }

    public static class DoCalcFinancePlanVShareExpectedProfitResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Primitive, so a missing value reads as 0.0 and cannot be told apart from a real zero
             * profit.
             */
            private double expectedProfit;
            /**
             * Boxed so that a missing promotion can stay null; unboxing it into a double without a
             * check throws NullPointerException.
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
