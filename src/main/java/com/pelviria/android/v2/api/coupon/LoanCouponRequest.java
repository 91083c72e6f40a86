/*
 * Inherits ListUserCouponRequest's behaviour, only pointing it at the list/user/coupon/loan
 * endpoint.
 */
package com.pelviria.android.v2.api.coupon;

public class LoanCouponRequest extends ListUserCouponRequest {

    @Override
    public String getAPIName() {
        return "list/user/coupon/loan";
    }
}
