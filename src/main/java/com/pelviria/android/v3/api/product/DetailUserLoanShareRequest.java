/*
 * Fetches the share detail of one loan from the user's own lists through detail/user/loanShare. It
 * sends a long id and an int listType, with final overrides making useHttps and needToken return
 * true. The JSON "data" object binds onto a LoanShare through @JsonProperty.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.share.LoanShare;

import java.util.Map;

/**
 * 散标：我的散标列表详情-享赚
 *
 */
public class DetailUserLoanShareRequest extends PelviriaV3APIRequest {
    private long id;
    /**
     * Public and without accessors, unlike id; set it directly before sending, or 0 goes out.
     */
    public int listType;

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
        return "detail/user/loanShare";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .put("listType", listType)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailLoanShareResponse.class;
    }

    /**
     * Shares its simple name with the response nested in DetailLoanShareRequest but is a separate
     * type; getResponseType returns this one.
     */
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
