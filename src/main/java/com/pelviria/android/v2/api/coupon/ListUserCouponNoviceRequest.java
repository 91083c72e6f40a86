/*
 * Chooses one of three novice coupon list endpoints from the project type given to the
 * constructor. Everything else is inherited from ListUserCouponRequest.
 */
package com.pelviria.android.v2.api.coupon;

import com.pelviria.android.business.BusinessAware;

/**
 * 新手项目标可用现金券
 */
public class ListUserCouponNoviceRequest extends ListUserCouponRequest {

    private int projectType;

    public ListUserCouponNoviceRequest(int projectType) {
        this.projectType = projectType;
    }

    @Override
    public String getAPIName() {
        String id;
        switch (projectType) {
            case BusinessAware.PROJECT_TYPE_YXT:
                id = "list/user/coupon/noviceLoan";
                break;
            case BusinessAware.PROJECT_TYPE_DCB:
                id = "list/user/coupon/noviceFinancePlan";
                break;
            case BusinessAware.PROJECT_TYPE_DCB_V:
                id = "list/user/coupon/noviceFinancePlanV";
                break;
            // Any other type throws a RuntimeException, but only when getAPIName runs. A request
            // built with an unknown type is therefore created without error and fails later.
            default:
                throw new RuntimeException("illegal project type " + projectType);
        }

        return id;
    }

}
