/*
 * Paged listing of investable projects. page and pageSize come from the setters and are sent under
 * those keys. The reply is read as ListEliteResponse, whose Data holds the projects under elites
 * rather than list, plus the inherited paging fields.
 */
package com.pelviria.android.v2.api.account.licaijin;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.Elite;

import java.util.List;
import java.util.Map;

/**
 * Lists the projects experience funds can be invested in.
 */
public class ListEliteRequest extends PelviriaV3APIRequest {

    /**
     * Zero unless a setter runs before getParams.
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
        return LIST_ELITE;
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
        return ListEliteResponse.class;
    }

    public static class ListEliteResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        /**
         * Rows are read through getElites; whether more pages exist comes from PagingAware's
         * hasMoreData.
         */
        public static class Data extends PelviriaAPIResponse.PagingAware {
            private List<Elite> elites;

            public List<Elite> getElites() {
                return elites;
            }
        }
    }
}
