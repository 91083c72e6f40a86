/*
 * Paged investor-list request built on LegacyApi. The class is abstract, so a concrete subclass
 * must be created to send it. This class fixes the parameters as page, pageSize and id and sets
 * ListInvestorResponse as the reply type, whose Data holds the Investor list.
 */
package com.pelviria.android.v2.api.product.record;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.person.Investor;

import java.util.List;
import java.util.Map;

/**
 * [投资记录] API请求
 *
 */
public abstract class ListInvestorRequest extends LegacyApi {

    private int page;

    /**
     * Ten per page unless changed; page and id stay 0 until their setters run.
     */
    private int pageSize = 10;

    /**
     * Sent together with the paging values every time getParams is called.
     */
    private long id;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public Map<String, Object> getParams() {
        return (new APIRequest.ParamsBuilder())
                .put("page", page)
                .put("pageSize", pageSize)
                .put("id", id)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return ListInvestorResponse.class;
    }

    public static class ListInvestorResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * The investor list is null until setList assigns it.
         */
        public static class Data extends PagingAware {

            /**
             * 投资记录列表
             */
            private List<Investor> list;

            public List<Investor> getList() {
                return list;
            }

            public void setList(List<Investor> list) {
                this.list = list;
            }

        }

    }

}
