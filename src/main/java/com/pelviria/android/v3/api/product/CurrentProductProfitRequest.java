/*
 * Builds a paged income query: the caller sets page and pageSize, getParams copies both into the
 * parameter map, getAPIName names the endpoint, and getResponseType names
 * CurrentProductProfitResponse as the shape of the reply. The reply nests one Data object with the
 * day rows, three aggregate figures and the paging fields it inherits from PagingAware.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

/**
 * Lists the current product's income by day with its totals, a page at a time.
 */
public class CurrentProductProfitRequest extends PelviriaV3APIRequest {

    /**
     * Both stay 0 unless their setters run before getParams, so on an unset request getParams puts
     * 0 for page and 0 for pageSize.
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
        // The endpoint name is a constant inherited through PelviriaV3APIRequest, not declared in
        // this class.
        return LIST_USER_CURRENT_PRODUCT_PROFIT;
    }

    @Override
    public Map<String, Object> getParams() {
        // The fields are read when this runs and a new map is built each time, so a setter called
        // afterwards changes only the next map.
        return new APIRequest.ParamsBuilder()
                .put("page", page)
                .put("pageSize", pageSize)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return CurrentProductProfitResponse.class;
    }

    public static class CurrentProductProfitResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends PelviriaAPIResponse.PagingAware {
            private List<ProfileItem> list;
            /**
             * total, weekly and monthly are primitives, so each stays 0.0 when the reply leaves it
             * out.
             */
            private double total;
            private double weekly;
            private double monthly;

            public List<ProfileItem> getList() {
                return list;
            }

            public double getTotal() {
                return total;
            }

            public double getWeekly() {
                return weekly;
            }

            public double getMonthly() {
                return monthly;
            }
        }
    }

    /** One day's income: date, amount and a note; isOpen is the list row's expanded state. */
    public static class ProfileItem extends JsonAwareObject {
        private long time;
        private double amount;
        private String note;
        /**
         * Jackson skips this flag, so it is never read from or written to JSON and starts false on
         * every parsed row.
         */
        @JsonIgnore
        public boolean isOpen;

        public long getTime() {
            return time;
        }

        public double getAmount() {
            return amount;
        }

        public String getNote() {
            return note;
        }
    }
}
