/*
 * Reuses the parent request unchanged except for the endpoint name and the response type, which is
 * the list response of ListUserCouponRequest; parameters and base URL come from the parent.
 */
package com.pelviria.android.v3.api.coupon;

import com.pelviria.android.v2.api.coupon.ListUserCouponRequest;
import com.pelviria.android.v3.api.other.DetailWybPrivilegePrincipalRequest;

/**
 * 定期宝复投加息券获取
 */
public class ListUserCouponDCBReinvestRequest extends DetailWybPrivilegePrincipalRequest {
    
    @Override
    public String getAPIName() {
        return "list/user/coupon/financePlan/reinvest";
    }
    

    @Override
    public Class<?> getResponseType() {
        return ListUserCouponRequest.ListUserCouponResponse.class;
    }

    
}
