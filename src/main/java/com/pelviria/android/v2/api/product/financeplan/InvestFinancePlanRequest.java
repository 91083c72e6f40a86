/*
 * Sends an investment in a finance plan: a caller fills the plan id, the amount and a
 * profit-disposal code through the setters, getParams copies them into the parameter map, and
 * getResponseType names InvestFinancePlanResponse as the class the reply is read into. That
 * reply's Data carries one FinancePlanShare. The nested response and Data types are also the
 * parents of the V variant's reply, so changes to them reach that reply too.
 */
package com.pelviria.android.v2.api.product.financeplan;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import java.util.Map;

public class InvestFinancePlanRequest extends LegacyApi {

    /**
     * Primitive fields default to 0, and getParams sends all three even if a setter was never
     * called.
     */
    private long     investAmount;
    private int      profitDisposal;
    private long     id;

    public long getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(final long investAmount) {
        this.investAmount = investAmount;
    }

    public int getProfitDisposal() {
        return profitDisposal;
    }

    public void setProfitDisposal(final int profitDisposal) {
        this.profitDisposal = profitDisposal;
    }

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    @Override
    public String getAPIName() {
        return "invest/financePlan";
    }

    @Override
    public Map<String, Object> getParams() {
        // For example, id 7, investAmount 500 and profitDisposal 1 yield a map with exactly those
        // three entries.
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .put("investAmount", investAmount)
                .put("profitDisposal", profitDisposal)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return InvestFinancePlanResponse.class;
    }

    public static class InvestFinancePlanResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(final Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            private FinancePlanShare financePlanShare;

            public FinancePlanShare getFinancePlanShare() {
                return financePlanShare;
            }

            public void setFinancePlanShare(final FinancePlanShare financePlanShare) {
                this.financePlanShare = financePlanShare;
            }
        }
    }
}
