/*
 * Pages through coming repayments across all of the user's loan claims, sending only page and
 * pageSize. It returns them as an array of YXTReply rather than a List. No claim id is sent,
 * unlike the phase listing, which names one claim.
 */
package com.pelviria.android.v2.api.share.usershare;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.model.share.YXTReply;

import java.util.Map;

/**
 * Lists the coming repayments of the user's loan claims.
 */
public class ListUserLoanShareRepayRequest extends PelviriaAPIRequest {

    /**
     * Both start at 0 and go out unchanged if their setters are never called.
     */
    private int page;
    private int pageSize;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getAPIName() {
        return LIST_USER_LOANSHARE_REPAY;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("page", page)
                .put("pageSize", pageSize)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return ListLoanRepayResponse.class;
    }

    public static class ListLoanRepayResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends PelviriaAPIResponse.PagingAware {
            /**
             * An array, so callers use length and indexing rather than List methods; it is null
             * when absent.
             */
            private YXTReply[] list;

            public YXTReply[] getList() {
                return list;
            }
        }
    }
}
