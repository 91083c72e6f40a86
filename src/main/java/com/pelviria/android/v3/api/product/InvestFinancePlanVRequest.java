/*
 * Describes the financePlanV purchase call, which needs a token and goes over HTTPS. It sends only
 * the type and the amount, with no coupon id. The reply is read with the v2 purchase response
 * type.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.product.financeplan.InvestFinancePlanRequest;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * 理财计划V 购买接口
 */
public class InvestFinancePlanVRequest extends PelviriaV3APIRequest {

    /**
     * Product type, sent as the type parameter; it is 0 until set.
     */
    private int type;
    /**
     * 出资金额
     */
    private String investAmount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(String investAmount) {
        this.investAmount = investAmount;
    }

    @Override
    protected final boolean needToken() {
        return true;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "invest/financePlanV";
    }

    @Override
    public Map<String, Object> getParams() {
        // The amount string goes to the builder as given, with no check or parsing here.
        return new APIRequest.ParamsBuilder().put("investAmount", investAmount).put("type", type).build();
    }

    @Override
    public Class<?> getResponseType() {
        return InvestFinancePlanRequest.InvestFinancePlanResponse.class;
    }
}
