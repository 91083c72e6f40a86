/*
 * Reuses ListInvestorRequest unchanged, targeting the loan investors list endpoint.
 */
package com.pelviria.android.v2.api.product.record;

public class ListLoanInvestorRequest extends ListInvestorRequest {

	@Override
	public String getAPIName() {
		return "list/loan.investors";
	}
}
