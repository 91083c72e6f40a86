/*
 * Pages through repayment rows: page and pageSize feed the parameter map, and the reply's data
 * holds a list of Repay rows plus PagingAware's paging fields. Repay is nested in the response
 * class, so callers refer to it as
 * ListUserFinancePlanShareRepayFinancePlanVShareRepayResponse.Repay.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

/**
 * Lists the coming repayments of the user's DCB holdings.
 */
public class ListUserFinancePlanShareRepayFinancePlanVShareRepayRequest extends PelviriaV3APIRequest {

    /**
     * Both default to 0 until set, so on an unset request getParams puts page 0 and pageSize 0.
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
        return LIST_USER_FINANCE_PLAN_SHARE_REPAY_AND_FINANCE_PLAN_V_SHARE_REPAY;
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
        return ListUserFinancePlanShareRepayFinancePlanVShareRepayResponse.class;
    }

    public static class ListUserFinancePlanShareRepayFinancePlanVShareRepayResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends PelviriaAPIResponse.PagingAware {
            /**
             * Stays null when the reply carries no list, so check before iterating.
             */
            private List<Repay> list;

            public List<Repay> getList() {
                return list;
            }
        }

        /** One repayment: date, principal, interest and a note. */
        public static class Repay extends JsonAwareObject {
            /**
             * time stays 0 and the two amounts 0.0 when the reply leaves them out, since all are
             * primitives.
             */
            private long time;
            private double principal;
            private double interest;
            /**
             * The note arrives under the JSON key desc and stays null when absent.
             */
            private String desc;

            public long getTime() {
                return time;
            }

            public double getPrincipal() {
                return principal;
            }

            public double getInterest() {
                return interest;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
