/*
 * Sends a loan investment that applies a coupon, putting id, couponId and investAmount in the map
 * on each call and reading the reply as InvestLoanRequest.InvestLoanResponse.
 */
package com.pelviria.android.v2.api.product.loan;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

public class InvestLoanCouponRequest extends PelviriaV3APIRequest {

    private long id;
    /**
     * A double here, while the finance-plan requests use long amounts; the value goes into the map
     * unchanged.
     */
    private double investAmount;
    private long couponId;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(final long couponId) {
        this.couponId = couponId;
    }

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(final double investAmount) {
        this.investAmount = investAmount;
    }

    /**
     * Final, so subclasses cannot drop the token or HTTPS requirement.
     */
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
        return "invest/loan/coupon";
    }

    @Override
    public Map<String, Object> getParams() {
        // A couponId that was never set is sent as 0.
        return new APIRequest.ParamsBuilder().put("id", id).put("couponId", couponId).put("investAmount", investAmount).build();
    }

    @Override
    public Class<?> getResponseType() {
        return InvestLoanRequest.InvestLoanResponse.class;
    }

}
