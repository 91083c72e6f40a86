/*
 * Describes the financePlanV coupon call, which needs a token and goes over HTTPS. Callers set the
 * product type, the amount and the coupon id through the setters, and getParams sends all three.
 * The reply is parsed with the same v2 response type as the plain purchase request.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.product.financeplan.InvestFinancePlanRequest;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * 理财计划V 理财券对比接口
 */
public class InvestFinancePlanVCouponRequest extends PelviriaV3APIRequest {

    /**
     * 出资金额
     */
    private String investAmount;

    /**
     * 产品类型
     */
    private int type;
    /**
     * 理财抵扣券ID
     */
    private int couponId;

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

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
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
        return "invest/financePlanV/coupon";
    }

    @Override
    public Map<String, Object> getParams() {
        // Unset ints go out as 0, and investAmount stays null if its setter was never called.
        return new APIRequest.ParamsBuilder().put("type", type).put("investAmount", investAmount)
                .put("couponId", couponId).build();
    }

    @Override
    public Class<?> getResponseType() {
        // Reusing the v2 purchase response type means this reply is read the same way as a
        // purchase reply.
        return InvestFinancePlanRequest.InvestFinancePlanResponse.class;
    }
}
