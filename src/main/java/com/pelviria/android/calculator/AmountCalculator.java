package com.pelviria.android.calculator;

import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v2.model.coupon.DiscountAmountCouponFormatter;
import com.pelviria.android.v2.model.coupon.RatioCouponFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Investment amount maths: money is rounded to cents, and a deduction coupon (ratio 800 or fixed
 * amount 801) lets the user invest more than the cash held.
 */
public class AmountCalculator {

    public static double roundAmount(double amount) {
        return new BigDecimal(Double.toString(amount)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Most the cash can buy, capped at maxAmount: cash plus what a deduction coupon covers once its
     * threshold is met.
     */
    public static double calcMaxInvestAmount(double cash, double maxAmount, Coupon coupon) {
        double payable = cash;
        if (coupon != null && coupon.getDiscount() != null && coupon.getAmount() != null) {
            double withCoupon;
            if (coupon.getType() == Coupon.TYPE_RATIO) {
                withCoupon = new RatioCouponFormatter().getCouponDiscount(coupon, cash);
            } else if (coupon.getType() == Coupon.TYPE_AMOUNT) {
                withCoupon = new DiscountAmountCouponFormatter().getCouponDiscount(coupon, cash);
            } else {
                withCoupon = cash;
            }
            if (withCoupon >= coupon.getDiscount().getEffectiveAmount()) {
                payable = Math.max(cash, withCoupon);
            }
        }
        return roundAmount(Math.max(0, Math.min(payable, maxAmount)));
    }

    public static double calcMaxInvestAmount(double cash, double maxApplyAmount, double leftAmount, Coupon coupon) {
        return calcMaxInvestAmount(cash, Math.min(maxApplyAmount, leftAmount), coupon);
    }

    /** Most that can be reserved: per-reservation cap and the bookable amount left. */
    public static double calculate(double cash, double perAmount, double usableAmount, Coupon coupon) {
        return calcMaxInvestAmount(cash, Math.min(perAmount, usableAmount), coupon);
    }
}
