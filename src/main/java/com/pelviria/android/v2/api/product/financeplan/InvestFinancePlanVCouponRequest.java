/*
 * Posts a coupon investment in the V finance plan to "invest/financePlanV/coupon", using the plan
 * id, coupon id and amount set through setters. Unlike the non-V coupon request, it sends no
 * profit disposal value. The reply is parsed as InvestFinancePlanVRequest's response type.
 */
package com.pelviria.android.v2.api.product.financeplan;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;

import java.util.Map;

public class InvestFinancePlanVCouponRequest extends PelviriaAPIRequest {

	private long investAmount;
	
	private long id;
	
	private int couponId;
	
	
	public long getInvestAmount() {
		return investAmount;
	}

	public void setInvestAmount(long investAmount) {
		this.investAmount = investAmount;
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
		return "invest/financePlanV/coupon";
	}

	@Override
	public Map<String, Object> getParams() {
		// All three values are sent on every call, and unset fields go out as 0.
		return new APIRequest.ParamsBuilder()
			.put("id", id)
			.put("couponId", couponId)
			.put("investAmount", investAmount)
			.build();
	}

	@Override
	public Class<?> getResponseType() {
		// The response type is shared with InvestFinancePlanVRequest, so the coupon and non-coupon
		// V invest calls parse replies the same way.
		return InvestFinancePlanVRequest.InvestFinancePlanVResponse.class;
	}

}
