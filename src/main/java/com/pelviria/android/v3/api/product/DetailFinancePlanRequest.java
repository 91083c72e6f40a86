/*
 * Fetches one finance plan from detail/financePlan, selected by the integer sent as the "type"
 * parameter, with useHttps and needToken returning true. Jackson binds the JSON "data" object onto
 * financePlan through @JsonProperty, and callers read it with getFinancePlan.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.FinancePlan;

import java.util.Map;

/**
 * 活期理财详情
 *
 */
public class DetailFinancePlanRequest extends PelviriaV3APIRequest {
    /**
     * Defaults to 0 when setType is not called, and 0 is then sent.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    protected final boolean needToken() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "detail/financePlan";
    }

    @Override
    public Map<String, Object> getParams() {
        // Built anew on each call from the current type value, so it reflects the last setType
        // made before this runs.
        return new APIRequest.ParamsBuilder()
                .put("type", type)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailFinancePlanResponse.class;
    }

    public static class DetailFinancePlanResponse extends PelviriaAPIResponse {
        @JsonProperty("data")
        private FinancePlan financePlan;

        public FinancePlan getFinancePlan() {
            return financePlan;
        }

        public void setFinancePlan(FinancePlan financePlan) {
            this.financePlan = financePlan;
        }
    }
}
