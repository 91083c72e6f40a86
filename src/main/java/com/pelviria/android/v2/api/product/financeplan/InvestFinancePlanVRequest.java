/*
 * Sends an investment in a V finance plan with only a plan id and an amount, and no
 * profit-disposal code. Its reply reuses the shape of InvestFinancePlanResponse by subclassing
 * both the response and its Data, so code typed against the parent can read either reply.
 */
package com.pelviria.android.v2.api.product.financeplan;

import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import java.util.Map;

public class InvestFinancePlanVRequest extends LegacyApi {

    private long investAmount;
    private long id;

    public long getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(final long investAmount) {
        this.investAmount = investAmount;
    }

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    @Override
    public String getAPIName() {
        return "invest/financePlanV";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .put("investAmount", investAmount)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return InvestFinancePlanVResponse.class;
    }

    public static class InvestFinancePlanVResponse extends InvestFinancePlanRequest.InvestFinancePlanResponse {

        /**
         * Hides the parent's data field, and setData here fills only this one, which is why
         * getData is overridden to read it.
         */
        private Data data;

        @Override
        public Data getData() {
            return data;
        }

        public void setData(final Data data) {
            this.data = data;
        }

        public static class Data extends InvestFinancePlanRequest.InvestFinancePlanResponse.Data {

            /**
             * Binds the reply key financePlanVShare to this field, so getFinancePlanShare returns
             * the V share even to code that holds the parent Data type.
             */
            @JsonProperty("financePlanVShare")
            private FinancePlanShare financePlanShare;

            @Override
            public FinancePlanShare getFinancePlanShare() {
                return financePlanShare;
            }

            @Override
            public void setFinancePlanShare(final FinancePlanShare financePlanShare) {
                this.financePlanShare = financePlanShare;
            }
        }
    }
}
