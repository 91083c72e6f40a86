/*
 * Pages through shares on offer: page and pageSize set by the caller go into the parameter map,
 * and the reply's data holds a list of BaseShare rows together with the paging fields inherited
 * from PagingAware. Since the element type is the base type, each row is read as a BaseShare.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.share.BaseShare;

import java.util.List;
import java.util.Map;

/**
 * Lists the loan claims and DCB-V shares offered for transfer, a page at a time.
 */
public class ListLoanShareFinancePlanVShareRequest extends PelviriaV3APIRequest {

    /**
     * Both default to 0 until their setters run, and getParams puts whatever they hold at the
     * moment it is called.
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
        return LIST_LOAN_SHARE_AND_FINANCE_PLAN_V_SHARE;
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
        return ListLoanShareFinancePlanVShareResponse.class;
    }

    public static class ListLoanShareFinancePlanVShareResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends PelviriaAPIResponse.PagingAware {
            /**
             * Stays null when the reply has no list key, so check it before iterating.
             */
            private List<BaseShare> list;

            public List<BaseShare> getList() {
                return list;
            }
        }
    }
}
