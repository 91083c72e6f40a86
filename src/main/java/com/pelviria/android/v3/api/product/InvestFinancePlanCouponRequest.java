/*
 * Sends type, amount and coupon id to invest/financePlan/coupon with a token over HTTPS. It
 * declares no response type of its own and reuses the one from the v2 finance-plan request.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.product.financeplan.InvestFinancePlanRequest;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

public class InvestFinancePlanCouponRequest extends PelviriaV3APIRequest {

    private String investAmount;

    private int type;

    /**
     * This is a primitive long, so it is 0 unless set, and 0 is still sent as couponId.
     */
    private long couponId;

    public String getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(String investAmount) {
        this.investAmount = investAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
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
        return "invest/financePlan/coupon";
    }

    @Override
    public Map<String, Object> getParams() {
        // All three keys are sent on every call, including default values such as type 0.
        return new APIRequest.ParamsBuilder()
                .put("type", type)
                .put("investAmount", investAmount)
                .put("couponId", couponId)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        // The reply is parsed with the v2 InvestFinancePlanRequest response class, so changes to
        // that class change what this call can read.
        return InvestFinancePlanRequest.InvestFinancePlanResponse.class;
    }
}
