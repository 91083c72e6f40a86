/*
 * Fetches one loan by id: setId stores it, getParams sends it under the key id, and the reply's
 * data object is read into a Loan held by DetailLoanResponse.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.Loan;

import java.util.Map;

/**
 * One loan project in detail.
 */
public class DetailLoanRequest extends PelviriaV3APIRequest {

    /**
     * Defaults to 0 when setId is never called, and getParams then puts 0 as the id.
     */
    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getAPIName() {
        return DETAIL_LOAN;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailLoanResponse.class;
    }

    public static class DetailLoanResponse extends PelviriaAPIResponse {

        /**
         * JSON key data lands in loan.
         */
        @JsonProperty("data")
        private Loan loan;

        public Loan getLoan() {
            return loan;
        }
    }
}
