/*
 * Pages through products from product/other at the extension-version base URL. Page, page size,
 * sort type and sort direction are set by the caller. The reply Data holds description lines,
 * ProductModel rows and footer text. Each row formats its rate and picks its list row kind.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.model.product.Agreements;

import java.util.List;
import java.util.Map;

public class LendTransferRequest extends PelviriaV3APIRequest {

    /**
     * Defaults give the first page of 10 rows, sorted by type 0 in descending order.
     */
    private int pageSize = 10;
    private int page = 1;
    private int sortType = 0;//排序类型 【0】 年化收益率 【1】待收本金  【2】持有时间
    private int ascOrDesc = 0;//是否正序，为1的时候表示升序  0：降序

    public void setPageSize(int n) {
        pageSize = n;
    }

    public void setPage(int n) {
        page = n;
    }

    public void setSortType(int n) {
        sortType = n;
    }

    public void setAscOrDesc(int n) {
        ascOrDesc = n;
    }

    @Override
    public String getAPIName() {
        return "product/other";
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getExtVersionUrl();
    }

    @Override
    public Map<String, Object> getParams() {
        // All four values are sent on every call, so unset fields go out as their defaults.
        return new APIRequest.ParamsBuilder()
                .put("pageSize", pageSize)
                .put("page", page)
                .put("sortType", sortType)
                .put("ascOrDesc", ascOrDesc)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return LendTransferResponse.class;
    }

    public static class LendTransferResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    /**
     * Paging metadata comes from PagingAware. This class adds only the list and display text.
     */
    public static class Data extends PelviriaAPIResponse.PagingAware {
        public List<String> descList;
        public List<ProductModel> list;
        public String bottomStr;
    }

    public static class ProductModel extends JsonAwareObject {
        public int id;
        public int origId;
        public String title;
        public int status;
        public String statusDesc;
        public boolean investable;
        public double buyPrice;
        public String buyPriceStr;
        public double annualInterestRate;
        public String termUnitDesc;
        public String name;
        public int leftTerm;
        public List<Agreements.AgreementsData> agreements;
        public boolean isFixDayRepay;

        /**
         * Returns the rate as text from formatMoneyDefault with "%" appended.
         */
        public String getAnnualInterestRate() {
            return PelviriaBusinessAwareFragment.formatMoneyDefault(annualInterestRate) + "%";
        }

        /**
         * Returns only 2 or 3 and never checks type. For example, status 10 gives 2, and any other
         * status gives 3.
         */
        public int getItemType() {
            if (status == 10) {
                return 2;
            }
            return 3;
        }
    }

}
