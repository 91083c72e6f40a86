/*
 * Paged request for coming repayments. page and pageSize are sent under those keys. The reply is
 * read as ListUserRepayResponse, whose Data exposes Repay rows under repays along with the paging
 * fields.
 */
package com.pelviria.android.v2.api.account.repay;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.Repay;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

/**
 * Lists the user's coming repayments, a page at a time.
 */
public class ListUserRepayRequest extends PelviriaV3APIRequest {

    /**
     * Zero until set, and sent as held.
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
        return LIST_USER_REPAY;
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
        return ListUserRepayResponse.class;
    }

    public static class ListUserRepayResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        /**
         * hasMoreData from PagingAware says whether a further page exists. For example, page 1
         * with size 10 and count 10 gives 10 < 10, which is false.
         */
        public static class Data extends PelviriaAPIResponse.PagingAware {
            private List<Repay> repays;

            public List<Repay> getRepays() {
                return repays;
            }
        }
    }
}
