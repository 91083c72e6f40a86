/*
 * Builds a paged, authenticated HTTPS POST to the equity/getAvailableEquityList endpoint under the
 * root URL and maps the reply into TransferAreaResponse. Callers set the page and sort order
 * through setPage and setSortType before the request is sent. getParams reads those fields each
 * time it is called, so changes made before sending take effect. The reply carries paging counters
 * and header texts in Data, plus one ListBean per listed item. SortType supplies the known sort
 * keys, and a constant's name, not its ordinal, is what goes into the request.
 */
package com.pelviria.android.v3.api.transfer;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转让专区请求的api
 */

public class TransferAreaRequest extends PelviriaV3APIRequest {

    /**
     * Page number sent to the server. It starts at 1, and setPage stores any int without a range
     * check.
     */
    private int page = 1;
    /**
     * Fixed at 10 with no setter, so every request asks for ten items per page.
     */
    private int pageSize = 10;
    /**
     * Defaults to the name of display_discount_rate. setSortType stores any string as given, so
     * passing SortType.x.name() keeps the value among the known keys.
     */
    private String sortType = SortType.display_discount_rate.name();


    /**
     * A token is required. The method is final, so subclasses cannot turn this off.
     */
    @Override
    protected final boolean needToken() {
        return true;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    /**
     * Not final, unlike needToken and useHttps, so a subclass may override this choice.
     */
    @Override
    protected boolean usePost() {
        return true;
    }

    /**
     * Replaces the inherited base URL with the root URL from UrlConfig.
     */
    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getRootUrl();
    }

    @Override
    public String getAPIName() {
        return "equity/getAvailableEquityList";
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Builds a fresh map on every call. Numbers are turned into strings by concatenation: page 2
     * and pageSize 10 become "2" and "10".
     */
    @Override
    public Map<String, Object> getParams() {
        final Map<String, Object> params = new HashMap<>();
        params.put("", "1");
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        params.put("sortType", sortType);
        return params;
    }

    @Override
    public Class<?> getResponseType() {
        return TransferAreaResponse.class;
    }


    /**
     * Response body type. The data field holds one page of results.
     */
    public static class TransferAreaResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * Paging state returned by the server (page, pageSize, pageCount and total count), plus
         * header texts and the item list.
         */
        public static class Data extends JsonAwareObject {

            private int pageSize;
            private String topDes;
            private String topUrl;
            private int count;
            private int pageCount;
            private int page;
            private String riskDes;
            private List<ListBean> list;

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public String getTopDes() {
                return topDes;
            }

            public void setTopDes(String topDes) {
                this.topDes = topDes;
            }

            public String getTopUrl() {
                return topUrl;
            }

            public void setTopUrl(String topUrl) {
                this.topUrl = topUrl;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getPageCount() {
                return pageCount;
            }

            public void setPageCount(int pageCount) {
                this.pageCount = pageCount;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public String getRiskDes() {
                return riskDes;
            }

            public void setRiskDes(String riskDes) {
                this.riskDes = riskDes;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

        }

        /**
         * Unknown JSON properties are ignored, so extra fields in a listed item do not fail
         * parsing. Unlike Data, this class does not extend JsonAwareObject.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ListBean {

            private String nickName;
            private String applyDateStr;
            private String transferDateStr;
            private String statusDesc;
            /**
             * Raw time values are kept as longs next to the preformatted *Str texts.
             */
            private long transferDate;
            private double accountEquity;
            private double discountRate;
            private int discountAmount;
            private int status;// 0 ：待投资，1：回款中，2：已结清，3：回购
            private int equityId;
            private long applyDate;
            private String buyUrl;

            public long getTransferDate() {
                return transferDate;
            }

            public void setTransferDate(long transferDate) {
                this.transferDate = transferDate;
            }

            public int getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(int discountAmount) {
                this.discountAmount = discountAmount;
            }

            public long getApplyDate() {
                return applyDate;
            }

            public void setApplyDate(long applyDate) {
                this.applyDate = applyDate;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public void setStatusDesc(String statusDesc) {
                this.statusDesc = statusDesc;
            }

            public double getAccountEquity() {
                return accountEquity;
            }

            public void setAccountEquity(double accountEquity) {
                this.accountEquity = accountEquity;
            }

            public double getDiscountRate() {
                return discountRate;
            }

            public void setDiscountRate(double discountRate) {
                this.discountRate = discountRate;
            }

            public String getBuyUrl() {
                return buyUrl;
            }

            public void setBuyUrl(String buyUrl) {
                this.buyUrl = buyUrl;
            }

            public String getTransferDateStr() {
                return transferDateStr;
            }

            public void setTransferDateStr(String transferDateStr) {
                this.transferDateStr = transferDateStr;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getEquityId() {
                return equityId;
            }

            public void setEquityId(int equityId) {
                this.equityId = equityId;
            }

            public String getApplyDateStr() {
                return applyDateStr;
            }

            public void setApplyDateStr(String applyDateStr) {
                this.applyDateStr = applyDateStr;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

        }
    }

    /**
     * Constant names are sent verbatim as sortType, so renaming a constant changes the value the
     * server receives.
     */
    public enum SortType {
        apply_time,
        display_discount_rate,
        sold_price
    }


}
