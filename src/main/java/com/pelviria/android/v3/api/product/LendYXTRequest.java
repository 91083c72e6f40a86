/*
 * Pages through loan products from product/loan at the extension-version base URL. The page, sort
 * type and direction can be set, and the page size is fixed. The reply Data adds release-time
 * information to the list and footer text. Each ProductModel formats its rate and picks a row kind
 * from its status.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.model.product.Agreements;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class LendYXTRequest extends PelviriaV3APIRequest {

    /**
     * There is no setter for pageSize, so every request asks for 10 rows.
     */
    private int pageSize = 10;
    private int page = 1;
    private int sortType = 0;//排序类型
    private int ascOrDesc = 0;//是否正序，为1的时候表示升序  0：降序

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
        return "product/loan";
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getExtVersionUrl();
    }

    @Override
    public Map<String, Object> getParams() {
        // All four fields are sent on every call, including the default sort 0 and direction 0.
        return new APIRequest.ParamsBuilder()
                .put("pageSize", pageSize)
                .put("page", page)
                .put("sortType", sortType)
                .put("ascOrDesc", ascOrDesc)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return LendYXTResponse.class;
    }

    public static class LendYXTResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    /**
     * nextReleaseTime is bound as a java.util.Date, and releaseTimeDesc is its text form.
     */
    public static class Data extends PelviriaAPIResponse.PagingAware {
        public List<String> descList;
        public List<ProductModel> list;
        public String releaseTimeDesc;
        public Date nextReleaseTime;
        public String bottomStr;
    }

    public static class ProductModel extends JsonAwareObject {
        public boolean investable;
        public int id;
        public int status;
        public String statusDesc;
        public String title;
        public String termUnitDesc;
        public int termCount;
        public double maxApplyAmount;
        public double minApplyAmount;
        public double leftAmount;
        public String leftAmountStr;
        public double annualInterestRate;
        public double promotionalAnnualInterestRate;
        public List<Agreements.AgreementsData> agreements;
        public boolean isFixDayRepay;
        /**
         * getItemType does not read this field. It computes the value from status.
         */
        public int itemType;

        public String getAnnualInterestRate() {
            return PelviriaBusinessAwareFragment.formatMoneyDefault(annualInterestRate) + "%";
        }

        /**
         * Status 10 gives 2 and any other status gives 3, whatever is in the itemType field.
         */
        public int getItemType() {
            if (status == 10) {
                return 2;
            } else {
                return 3;
            }
        }
    }

}
