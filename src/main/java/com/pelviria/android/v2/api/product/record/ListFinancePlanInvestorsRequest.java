/*
 * Reuses everything from ListInvestorRequest, only pointing it at list/financePlan.investors.
 */
package com.pelviria.android.v2.api.product.record;

public class ListFinancePlanInvestorsRequest extends ListInvestorRequest {

    @Override
    public String getAPIName() {
        return "list/financePlan.investors";
    }
}
