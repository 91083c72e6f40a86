/*
 * Buys a loan claim by its id, with useHttps reporting true. Instead of the bought item, the
 * response gives a numeric resultType and a resetPasswordUrl.
 */
package com.pelviria.android.v2.api.share.loanshare;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

/**
 * Buys a loan claim offered for transfer.
 */
public class InvestLoanShareRequest extends PelviriaAPIRequest {

    private long id;

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Final, so subclasses cannot change this purchase to report false.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return INVEST_LOANSHARE;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return InvestLoanShareResponse.class;
    }

    public static class InvestLoanShareResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * A plain int whose codes are not named here; it reads 0 when absent, so 0 cannot be
             * told apart from a missing value.
             */
            private int resultType;
            /**
             * Null when the answer carries no link.
             */
            private String resetPasswordUrl;

            public int getResultType() {
                return resultType;
            }

            public String getResetPasswordUrl() {
                return resetPasswordUrl;
            }
        }
    }
}
