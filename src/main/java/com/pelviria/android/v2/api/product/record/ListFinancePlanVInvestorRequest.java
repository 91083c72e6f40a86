/*
 * Reuses ListInvestorRequest unchanged, targeting the financePlanV investors list endpoint.
 */
package com.pelviria.android.v2.api.product.record;

public class ListFinancePlanVInvestorRequest extends ListInvestorRequest {

	@Override
	public String getAPIName() {
		return "list/financePlanV.investors";
	}

}
