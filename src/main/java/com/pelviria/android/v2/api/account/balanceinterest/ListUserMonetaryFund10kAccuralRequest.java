/*
 * Paged request for the fund's per-10,000 accrual history. The caller sets page and pageSize,
 * which are sent under those keys. The reply is read as the nested response, whose Data pairs a
 * MonetaryFund list with PagingAware's paging fields.
 */
package com.pelviria.android.v2.api.account.balanceinterest;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.monetaryfund.MonetaryFund;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

/**
 * Lists the balance-interest fund's daily income per 10,000, a page at a time.
 */
public class ListUserMonetaryFund10kAccuralRequest extends PelviriaV3APIRequest {

    /**
     * Unset values go out as 0; nothing here checks them.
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
        return LIST_USER_MONETARY_FUND_DAILY_10K_ACCURAL;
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
        return ListUserMonetaryFund10kAccuralResponse.class;
    }

    public static class ListUserMonetaryFund10kAccuralResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        /**
         * Use the inherited hasMoreData to decide whether to request page + 1. The same
         * MonetaryFund type also serves the seven-day-yield and daily-income lists.
         */
        public static class Data extends PelviriaAPIResponse.PagingAware {
            private List<MonetaryFund> list;

            public List<MonetaryFund> getList() {
                return list;
            }
        }
    }
}
