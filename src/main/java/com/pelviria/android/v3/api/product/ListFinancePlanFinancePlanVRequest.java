/*
 * Requests one page of finance plans from the list/financePlan+financePlanV endpoint and defines
 * the reply shape. page and pageSize are set by the caller and are read into a new parameter map
 * on each getParams call. The call is marked as needing a token and HTTPS. The reply's Data adds a
 * next release time and its description to the paged FinancePlan list.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.FinancePlan;

import java.util.List;
import java.util.Map;

public class ListFinancePlanFinancePlanVRequest extends PelviriaV3APIRequest {

    private int page;
    private int pageSize = 10;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected final boolean needToken() {
        return true;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        // The plus sign is part of the endpoint name returned here and is passed on unchanged.
        return "list/financePlan+financePlanV";
    }

    @Override
    public Map<String, Object> getParams() {
        // page defaults to 0 and pageSize to 10, so an untouched request sends page=0,
        // pageSize=10.
        return new APIRequest.ParamsBuilder()
                .put("page", page)
                .put("pageSize", pageSize)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return ListFinancePlanFinancePlanVResponse.class;
    }

    public static class ListFinancePlanFinancePlanVResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends PagingAware {
            /**
             * A boxed Long, so it can stay null when no release time is given, where a primitive
             * would read 0.
             */
            Long nextReleaseTime;
            String releaseTimeDesc;
            List<FinancePlan> list;

            public String getReleaseTimeDesc() {
                return releaseTimeDesc;
            }

            public void setReleaseTimeDesc(String releaseTimeDesc) {
                this.releaseTimeDesc = releaseTimeDesc;
            }

            public Long getNextReleaseTime() {
                return nextReleaseTime;
            }

            public void setNextReleaseTime(Long nextReleaseTime) {
                this.nextReleaseTime = nextReleaseTime;
            }

            public List<FinancePlan> getList() {
                return list;
            }

            public void setList(List<FinancePlan> list) {
                this.list = list;
            }
        }
    }
}
