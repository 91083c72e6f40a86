/*
 * Fetches one page of novice products. page and pageSize feed getParams, and the reply's Data adds
 * a product list and release-time fields to the paging fields it inherits from
 * PelviriaAPIResponse.PagingAware.
 */
package com.pelviria.android.v2.api.product.novice;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.BaseProduct;

import java.util.List;
import java.util.Map;

public class ListNoviceRequest extends PelviriaV3APIRequest {

    /**
     * Sent as 0 if never set.
     */
    private int page;
    /**
     * Defaults to 10 rows per request; setPageSize replaces it without a range check, so 0 or a
     * negative value is sent as given.
     */
    private int pageSize = 10;

    public int getPage() {
        return page;
    }

    public void setPage(final int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(final int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getAPIName() {
        return "list/novice";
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
        return ListNoviceResponse.class;
    }

    public static class ListNoviceResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(final Data data) {
            this.data = data;
        }

        public static class Data extends PelviriaAPIResponse.PagingAware {
            /**
             * Null until it is filled from the reply or through setList.
             */
            private List<BaseProduct> list;
            /**
             * A boxed Long, so it stays null unless set, and unboxing it into a long without a
             * null check throws NullPointerException.
             */
            Long NextReleaseTime;
            String releaseTimeDesc;

            public Long getNextReleaseTime() {
                return NextReleaseTime;
            }

            public void setNextReleaseTime(final Long nextReleaseTime) {
                // No "this." is needed because the lowercase parameter does not shadow the
                // capitalized field.
                NextReleaseTime = nextReleaseTime;
            }

            public String getReleaseTimeDesc() {
                return releaseTimeDesc;
            }

            public void setReleaseTimeDesc(final String releaseTimeDesc) {
                this.releaseTimeDesc = releaseTimeDesc;
            }

            public List<BaseProduct> getList() {
                return list;
            }

            public void setList(final List<BaseProduct> list) {
                this.list = list;
            }
        }
    }
}
