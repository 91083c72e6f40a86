/*
 * Fetches the share detail of one loan from detail/loanShare, keyed by a long id sent as "id",
 * with final overrides making useHttps and needToken return true. The JSON "data" object binds
 * onto a LoanShare through @JsonProperty and is read with getLoanShare.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.share.LoanShare;

import java.util.Map;

/**
 * 散标：散标列表详情-享赚
 *
 */
public class DetailLoanShareRequest extends PelviriaV3APIRequest {
    /**
     * Loan id; it stays 0, and is sent as 0, unless setId is called first.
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
        return "detail/loanShare";
    }

    @Override
    public Map<String, Object> getParams() {
        // Reads id at call time, so a later setId changes the next parameter map.
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailLoanShareResponse.class;
    }

    public static class DetailLoanShareResponse extends PelviriaAPIResponse {
        @JsonProperty("data")
        private LoanShare loanShare;

        public LoanShare getLoanShare() {
            return loanShare;
        }

        public void setLoanShare(LoanShare loanShare) {
            this.loanShare = loanShare;
        }
    }
}
