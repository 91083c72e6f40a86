/*
 * Asks the server to confirm reinvestment for one finance plan investment. The call carries a
 * token and goes over plain HTTP against the root URL. setFinancePlanInvestorId must be called
 * first, because that id is the only parameter. The reply is parsed into DataResponse, whose Data
 * holds the status, amount, expected interest and term for the card.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * 强制续投卡片
 *
 */
public class StrongContinuationCardRequest extends PelviriaV3APIRequest {

    /**
     * This is the only request parameter; it is sent as null if it is never set.
     */
    private String financePlanInvestorId;

    public String getFinancePlanInvestorId() {
        return financePlanInvestorId;
    }

    public void setFinancePlanInvestorId(String financePlanInvestorId) {
        this.financePlanInvestorId = financePlanInvestorId;
    }

    @Override
    protected final boolean needToken() {
        return true;
    }

    @Override
    protected final boolean useHttps() {
        return false;
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getRootUrl();
    }

    @Override
    public String getAPIName() {
        return "financePlan/reinvest/confirm";
    }

    @Override
    public Map<String, Object> getParams() {
        APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder();

        builder.put("financePlanInvestorId", financePlanInvestorId);

        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return StrongContinuationCardRequest.DataResponse.class;
    }

    /**
     * Wraps the reply; its data field carries the confirmation details.
     */
    public static class DataResponse extends PelviriaAPIResponse {
        public Data data;
    }

    public static class Data extends JsonAwareObject {
        public int status;
        /**
         * 排期时间
         */
        public String waitDaysDesc;
        /**
         * 金额
         */
        public double reinvestAmount = 0;
        /**
         * 预期收益
         */
        public double expectInterestAmount = 0;
        /**
         * 期限时间
         */
        public int termCount;
        /**
         * 时间单位
         */
        public String termUnitDesc;
    }
}
