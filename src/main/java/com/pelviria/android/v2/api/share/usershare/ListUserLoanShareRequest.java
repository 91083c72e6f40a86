/*
 * Lists the user's loan claims filtered by an int type, with paging. The response holds a
 * LoanShare array inside a Data that extends PagingAware.
 */
package com.pelviria.android.v2.api.share.usershare;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.model.share.LoanShare;

import java.util.Map;

/**
 * Lists the user's loan claims of one type (the list the caller shows), a page at a time.
 */
public class ListUserLoanShareRequest extends PelviriaAPIRequest {

    /**
     * Public with no setter, unlike page and pageSize, so callers assign it directly; if they
     * don't, it stays 0 and that is what is sent as type.
     */
    public int type;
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
        return LIST_USER_LOANSHARE;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("type", type)
                .put("page", page)
                .put("pageSize", pageSize)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return ListLoanShareResponse.class;
    }

    public static class ListLoanShareResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends PelviriaAPIResponse.PagingAware {
            /**
             * An array rather than a List, and null when the answer has none.
             */
            private LoanShare[] list;

            public LoanShare[] getList() {
                return list;
            }
        }
    }
}
