/*
 * Fetches the share detail of one finance plan from detail/financePlanVShare, keyed by a long id
 * sent as the "id" parameter. Final overrides make useHttps and needToken return true. The JSON
 * "data" object binds onto a FinancePlanShare through @JsonProperty.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import java.util.Map;

/**
 * 详情(享赚)
 *
 */
public class DetailFinancePlanVShareRequest extends PelviriaV3APIRequest {
    /**
     * Plan id, set by the caller before sending; if setId is never called, 0 goes out.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
        return "detail/financePlanVShare";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailFinancePlanVShareResponse.class;
    }

    public static class DetailFinancePlanVShareResponse extends PelviriaAPIResponse {
        @JsonProperty("data")
        private FinancePlanShare financePlanShare;

        public FinancePlanShare getFinancePlanShare() {
            return financePlanShare;
        }

        public void setFinancePlanShare(FinancePlanShare financePlanShare) {
            this.financePlanShare = financePlanShare;
        }
    }
}
