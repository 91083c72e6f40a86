/*
 * Coupon-list request whose endpoint is chosen at call time from the project type given to the
 * constructor.
 */
package com.pelviria.android.v2.api.coupon;

import com.pelviria.android.business.BusinessAware;

public class NoviceCouponRequest extends ListUserCouponRequest {

    private int projectType;

    public NoviceCouponRequest(int projectType) {
        this.projectType = projectType;
    }

    @Override
    public String getAPIName() {
        String apiName;

        switch (projectType) {
            case BusinessAware.PROJECT_TYPE_DCB:
                apiName = "list/user/coupon/noviceFinancePlan";
                break;
            case BusinessAware.PROJECT_TYPE_YXT:
                apiName = "list/user/coupon/noviceLoan";
                break;
            default:
                // The constructor accepts any other project type, but it throws here when
                // getAPIName is called.
                throw new RuntimeException("illegal project type " + projectType);
        }

        return apiName;
    }
}
