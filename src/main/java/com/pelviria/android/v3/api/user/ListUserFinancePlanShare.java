/*
 * Fetches one page of the user's finance plan list, filtered and sorted by codes the caller sets,
 * and uses one choice to pick both the endpoint and the host. getAPIName returns an explicitly set
 * name; otherwise it returns the holder list or the transfer list depending on the holder flag.
 * getAPIBaseURL then sends only the transfer endpoint to UrlConfig's extended version URL and
 * every other name to the root URL. The reply holds the page of items, a total repay figure and
 * the paging fields PagingAware adds.
 */
package com.pelviria.android.v3.api.user;

import android.text.TextUtils;

import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.share.FinancePlanListDto;

import java.util.List;
import java.util.Map;

/**
 * 用户的持有的散标列表,显示的是所有数据
 */
public class ListUserFinancePlanShare extends PelviriaV3APIRequest {

    /**
     * Explicit endpoint override. When it is null or empty, getAPIName falls back to the choice
     * made by the holder flag.
     */
    private String APIName;

    private int page;

    /**
     * Items per page, 10 unless setPageSize changes it. The page number itself starts at 0.
     */
    private int pageSize = 10;

    private int queryRange;

    /**
     * The parameter key uses the same spelling, orderFiled.
     */
    private int orderFiled;

    private int orderType;

    private boolean isHolder;

    public void setAPIName(String APIName) {
        this.APIName = APIName;
    }

    public void setQueryRange(int queryRange) {
        this.queryRange = queryRange;
    }

    public void setOrderFiled(int orderFiled) {
        this.orderFiled = orderFiled;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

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

    public void setHolderFlag(boolean isHolder) {
        this.isHolder = isHolder;
    }

    @Override
    final protected boolean needToken() {
        return true;
    }

    @Override
    final protected boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIBaseURL() {
        // Compares by value against the transfer path. For example, an empty APIName with isHolder
        // false resolves to the transfer list on the extended version URL, while isHolder true
        // gives financePlan/list/page on the root URL.
        return getAPIName().equals(list_user_finance_plan_transfer) ? UrlConfig.getExtVersionUrl() : UrlConfig.getRootUrl();
    }

    public static final String financeplan_list_page = "financePlan/list/page";                     // 持有灵期宝

    /**
     * getAPIName's fallback never picks this path; it is used only when passed to setAPIName.
     */
    public static final String financeplan_appointment_list_page = "financePlan/appointment/list/page"; // 预约灵期宝

    public static final String list_user_finance_plan_transfer = "list/user/financePlanShare/transfer"; // 转让中灵期宝

    @Override
    public String getAPIName() {
        return TextUtils.isEmpty(APIName) ? (isHolder ? financeplan_list_page : list_user_finance_plan_transfer) : APIName;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder().put("page", page)
                .put("pageSize", pageSize)
                .put("queryRange", queryRange)
                .put("orderFiled", orderFiled)
                .put("orderType", orderType)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return ListUserFinancePlanShareResponse.class;
    }

    public static class ListUserFinancePlanShareResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends PagingAware {

            @JsonProperty("list")
            public List<FinancePlanListDto> financePlanList;

            public double totalRepay;
        }
    }
}
