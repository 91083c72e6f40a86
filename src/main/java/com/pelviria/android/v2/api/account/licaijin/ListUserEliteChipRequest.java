/*
 * Paged request for the experience funds the user received, in the same pattern as the other list
 * requests. The caller sets page and pageSize, which are sent under matching keys. The reply is
 * read as the nested response with EliteChip rows and paging fields.
 */
package com.pelviria.android.v2.api.account.licaijin;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.other.EliteChip;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

/**
 * Lists the experience funds the user received.
 */
public class ListUserEliteChipRequest extends PelviriaV3APIRequest {

    /**
     * Held as primitives, so both are 0 until set.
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
        return LIST_USER_ELITE_CHIP;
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
        return ListUserEliteChipResponse.class;
    }

    public static class ListUserEliteChipResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        /**
         * Rows are read through getEliteChips. hasMoreData comes from PagingAware: for example,
         * page 2 with size 10 and count 20 gives 20 < 20, which is false.
         */
        public static class Data extends PelviriaAPIResponse.PagingAware {
            private List<EliteChip> eliteChips;

            public List<EliteChip> getEliteChips() {
                return eliteChips;
            }
        }
    }
}
