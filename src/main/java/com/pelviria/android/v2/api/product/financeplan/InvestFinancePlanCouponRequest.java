/*
 * Posts an investment in a finance plan with a coupon to "invest/financePlan/coupon". The caller
 * fills the plan id, amount, coupon id and profit disposal through setters before the request is
 * sent. The reply is parsed as InvestFinancePlanRequest's response type.
 */
package com.pelviria.android.v2.api.product.financeplan;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;

import java.util.Map;

public class InvestFinancePlanCouponRequest extends PelviriaAPIRequest {

	private long investAmount;
	
	private long id;
	
	
	private int couponId;
	
	private int profitDisposal;
	
	public long getInvestAmount() {
		return investAmount;
	}

	public void setInvestAmount(long investAmount) {
		this.investAmount = investAmount;
	}
	
	
	
	public int getProfitDisposal() {
		return profitDisposal;
	}

	public void setProfitDisposal(int profitDisposal) {
		this.profitDisposal = profitDisposal;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	

	public int getCouponId() {
		return couponId;
	}

	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}

	@Override
	public String getAPIName() {
		return "invest/financePlan/coupon";
	}

	@Override
	public Map<String, Object> getParams() {
		// All four values are sent on every call, and a field whose setter was never called goes
		// out as 0.
		return new APIRequest.ParamsBuilder()
			.put("id", id)
			.put("investAmount", investAmount)
			.put("couponId", couponId)
			.put("profitDisposal", profitDisposal)
			.build();
	}

	@Override
	public Class<?> getResponseType() {
		// The response type is shared with InvestFinancePlanRequest, so the coupon and non-coupon
		// invest calls parse replies the same way.
		return InvestFinancePlanRequest.InvestFinancePlanResponse.class;
	}

}
