/*
 * Holds the amounts quoted for a redemption: amount to pay, commission, concession, coupon saving
 * and discount. It also serves as a picker item, with its discount as the option label.
 */
package com.pelviria.android.v2.model.invest;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.airsaid.pickerviewlibrary.model.IPickerViewData;

public class Redeem extends JsonAwareObject implements IPickerViewData {

    /**
     * 需支付金额
     */
    private double balanceIncrease;

    /**
     * 费用
     */
    private double commission;

    /**
     * 优惠
     */
    private double concession;

    /**
     * 红包节省
     */
    private double couponSaving;

    /**
     * 折扣
     */
    private double discount;

    /**
     * The label is plain string concatenation of the double, so a discount of 9.5 shows as 9.5%
     * and 10 shows as 10.0%; no rounding or formatting is applied.
     */
    @Override
    public String getPickerViewText() {
        return discount + "%";
    }

    public double getBalanceIncrease() {
        return balanceIncrease;
    }

    public void setBalanceIncrease(double balanceIncrease) {
        this.balanceIncrease = balanceIncrease;
    }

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
