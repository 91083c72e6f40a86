/*
 * Inherits ListUserCouponRequest's behaviour, changing only the endpoint to
 * list/user/coupon/financePlanV.
 */
package com.pelviria.android.v2.api.coupon;

public class FinancePlanVCouponRequest extends ListUserCouponRequest {

    @Override
    public String getAPIName() {
        return "list/user/coupon/financePlanV";
    }
}
