/*
 * Reuses ListUserCouponRequest unchanged except for the financePlanV coupon list endpoint.
 */
package com.pelviria.android.v2.api.coupon;

public class ListUserCouponFinancePlanVRequest extends ListUserCouponRequest {
    @Override
    public String getAPIName() {
        return "list/user/coupon/financePlanV";
    }
}
