/*
 * Carries four amounts (commission, concession, coupon saving and discount) with plain accessors;
 * Redeem holds the same four plus the amount to pay.
 */
package com.pelviria.android.v2.model.other;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * All four are primitive doubles, so any amount missing from the source reads as 0.
 */
public class Discount extends JsonAwareObject {

    /**
     * 手续费
     */
    private double commission;

    /**
     * 优惠
     */
    private double concession;

    /**
     * 卡券
     */
    private double couponSaving;

    /**
     * 折扣
     */
    private double discount;

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getConcession() {
        return concession;
    }

    public void setConcession(double concession) {
        this.concession = concession;
    }

    public double getCouponSaving() {
        return couponSaving;
    }

    public void setCouponSaving(double couponSaving) {
        this.couponSaving = couponSaving;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
