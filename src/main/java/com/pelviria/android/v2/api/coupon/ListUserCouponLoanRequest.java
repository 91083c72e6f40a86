/*
 * Reuses ListUserCouponRequest unchanged except for the loan coupon list endpoint.
 */
package com.pelviria.android.v2.api.coupon;

public class ListUserCouponLoanRequest extends ListUserCouponRequest {
    @Override
    public String getAPIName() {
        return "list/user/coupon/loan";
    }
}
