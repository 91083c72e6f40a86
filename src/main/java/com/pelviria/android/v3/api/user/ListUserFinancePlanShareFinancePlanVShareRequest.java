/*
 * Pages through the user's holdings: page and pageSize go into the parameter map, and the reply's
 * Data mixes the page of FinancePlanShare rows with totals and the next repayment's time and
 * amount. Paging fields come from PagingAware, so Data adds only the list and the figures.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import java.util.List;
import java.util.Map;

/**
 * Lists the user's DCB holdings with their totals and the next repayment, a page at a time.
 */
public class ListUserFinancePlanShareFinancePlanVShareRequest extends PelviriaV3APIRequest {

    /**
     * Both default to 0 until set; getParams puts the values held at the moment it runs.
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
        return LIST_USER_FINANCE_PLAN_SHARE_AND_FINANCE_PLAN_V_SHARE;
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
        return ListUserFinancePlanShareFinancePlanVShareResponse.class;
    }

    public static class ListUserFinancePlanShareFinancePlanVShareResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends PelviriaAPIResponse.PagingAware {
            /**
             * Stays null rather than empty when the reply has no list key.
             */
            private List<FinancePlanShare> list;
            /**
             * The amounts are doubles and stay 0.0 when missing from the reply.
             */
            private double totalAmount;
            private double settledProfit;
            private double leftProfit;
            /**
             * nextRepayTime is a long and stays 0 when the reply omits it, so 0 here paired with
             * nextRepayAmount 0.0 is what an omitted repayment looks like.
             */
            private long nextRepayTime;
            private double nextRepayAmount;

            public List<FinancePlanShare> getList() {
                return list;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public double getSettledProfit() {
                return settledProfit;
            }

            public double getLeftProfit() {
                return leftProfit;
            }

            public long getNextRepayTime() {
                return nextRepayTime;
            }

            public double getNextRepayAmount() {
                return nextRepayAmount;
            }
        }
    }
}
