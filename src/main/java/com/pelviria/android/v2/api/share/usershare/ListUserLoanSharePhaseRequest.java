/*
 * Pages through the repayment phases of one loan claim. The claim id and the paging pair go out
 * together, and Data returns a List of Phase plus the fields it inherits from PagingAware. Unlike
 * the repayment listing beside it, this request names one claim.
 */
package com.pelviria.android.v2.api.share.usershare;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.Phase;

import java.util.List;
import java.util.Map;

/**
 * Lists the repayment phases of one loan claim.
 */
public class ListUserLoanSharePhaseRequest extends PelviriaAPIRequest {

    /**
     * The claim whose phases are listed; without setId it stays 0, and the page fields are sent
     * regardless.
     */
    private long id;
    private int page;
    private int pageSize;

    public void setId(long id) {
        this.id = id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getAPIName() {
        return LIST_USER_LOANSHARE_PHASE;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .put("page", page)
                .put("pageSize", pageSize)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return ListLoanSharePhaseResponse.class;
    }

    public static class ListLoanSharePhaseResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends PelviriaAPIResponse.PagingAware {
            /**
             * Null if the answer carries no list of phases.
             */
            private List<Phase> list;

            public List<Phase> getList() {
                return list;
            }
        }
    }
}
