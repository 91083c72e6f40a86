/*
 * Reuses ListInvestorRequest as is, pointing it at finance-plan investors.
 */
package com.pelviria.android.v2.api.product.record;

public class ListFinancePlanInvestorRequest extends ListInvestorRequest {

	@Override
	public String getAPIName() {
		return "list/financePlan.investors";
	}
}
