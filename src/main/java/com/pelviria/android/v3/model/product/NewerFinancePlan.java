/*
 * FinancePlan that also carries an activity type code and title.
 */
package com.pelviria.android.v3.model.product;

public class NewerFinancePlan extends FinancePlan {
    /**
     * 新手标活动type
     */
    public int activityType;
    /**
     * 新手标活动title
     * 如现金红包、天数加倍
     */
    public String activityTitle;
}
