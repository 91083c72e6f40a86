/*
 * Coupon that is also a multi-type list entry. getItemType returns whatever setCouponType stored,
 * while the viewType field and the VIEW_TYPE constants are not read here.
 */
package com.pelviria.android.v3.fragment.other.project.invest.module.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelviria.android.v2.model.Coupon;

public class CouponBean extends Coupon implements MultiItemEntity {
    public static final int VIEW_TYPE_DIVIDER = 1;

    public static final int VIEW_TYPE_DATA = 2;

    public static final int VIEW_TYPE_MORE = 3;

    public int couponType;

    public String viewStatusStr;

    public int viewType;

    public void setCouponType(int type) {
        couponType = type;
    }

    @Override
    public int getItemType() {
        return couponType;
    }
}
