/*
 * Requests one page of novice products from list/novice and defines the reply that holds them. The
 * caller sets page and pageSize, which getParams turns into a fresh parameter map. Unlike the
 * other list requests in this package, this one does not override needToken or useHttps, so it
 * uses whatever the base request returns for them. The reply's Data pairs a paged BaseProduct list
 * with a release time and its description.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.BaseProduct;

import java.util.List;
import java.util.Map;

public class ListNoviceRequest extends PelviriaV3APIRequest {
    private int page;
    private int pageSize = 10;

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


    @Override
    public String getAPIName() {
        return "list/novice";
    }

    @Override
    public Map<String, Object> getParams() {
        // Sends page=0, pageSize=10 when neither setter was called.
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

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends PagingAware {
            /**
             * The field name starts with a capital letter, while its accessors use
             * nextReleaseTime. Being a boxed Long, a missing time stays null.
             */
            Long NextReleaseTime;
            String releaseTimeDesc;
            private List<BaseProduct> list;

            public Long getNextReleaseTime() {
                return NextReleaseTime;
            }

            public void setNextReleaseTime(Long nextReleaseTime) {
                NextReleaseTime = nextReleaseTime;
            }

            public String getReleaseTimeDesc() {
                return releaseTimeDesc;
            }

            public void setReleaseTimeDesc(String releaseTimeDesc) {
                this.releaseTimeDesc = releaseTimeDesc;
            }

            public List<BaseProduct> getList() {
                return list;
            }

            public void setList(List<BaseProduct> list) {
                this.list = list;
            }
        }
    }
}
