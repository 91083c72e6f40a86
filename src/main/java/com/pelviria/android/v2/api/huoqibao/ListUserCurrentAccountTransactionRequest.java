/*
 * Builds a paged query for the deposits into and payouts of the current product. Callers set page
 * and pageSize, getParams puts them into the request map, and getResponseType names the nested
 * response. That response's Data holds one page of HuoQiBaoInvestTransaction entries plus the
 * paging fields it inherits from PagingAware.
 */
package com.pelviria.android.v2.api.huoqibao;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.other.HuoQiBaoInvestTransaction;

import java.util.List;
import java.util.Map;

/**
 * Lists the deposits into and payouts of the current product, a page at a time.
 */
public class ListUserCurrentAccountTransactionRequest extends PelviriaAPIRequest {

    /**
     * Both paging fields start at 0 and are sent as they stand; nothing here rejects a zero or
     * negative page or size.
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
        return LIST_USER_CURRENTACCOUNT_TRANSACTION;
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
        return ListUserCurrentAccountTransactionResponse.class;
    }

    public static class ListUserCurrentAccountTransactionResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends PelviriaAPIResponse.PagingAware {
            /**
             * Null if never filled, and no setter exists here, so callers should check it before
             * iterating.
             */
            private List<HuoQiBaoInvestTransaction> list;

            public List<HuoQiBaoInvestTransaction> getList() {
                return list;
            }
        }
    }
}
