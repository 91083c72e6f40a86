/*
 * Static helpers for coupons: computing how much a coupon takes off a principal, choosing label
 * strings for a coupon's discount type and mode, and checking whether single use would leave part
 * of its amount unused. Discount types use the 800-range constants and modes use the 1 to 3
 * constants. The label methods read their strings through CoreUtils' context.
 */
package com.pelviria.android.v3.fragment.coupon;

import android.util.Log;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.calculator.AmountCalculator;
import com.pelviria.android.v2.model.Coupon;

public class CouponUtils {

    public static final int TYPE_RATIO = 800;
    public static final int TYPE_AMOUNT = 801;
    public static final int TYPE_ANNUAL_RATE = 802;
    public static final int TYPE_PRINCIPAL = 803;

    public static final int MODE_PRINCIPAL = 1;
    public static final int MODE_PRINCIPAL_RATIO = 2;
    public static final int MODE_OTHER = 3;

    private static final String TAG = CouponUtils.class.getSimpleName();

    /**
     * Returns 0 for a null coupon, discount or amount; otherwise the discount is capped by the
     * coupon's remaining amount and passed through AmountCalculator.roundAmount.
     */
    public static double calcDiscountAmount(final Coupon coupon, double principal) {
        if (coupon == null) {
            return 0;
        }
        final Coupon.Discount discount = coupon.getDiscount();
        final Coupon.Amount amount = coupon.getAmount();
        if (discount == null || amount == null) {
            return 0;
        }
        final int type = discount.getType();
        final double couponAmount = amount.getLeft();
        final double discountAmount;
        switch (type) {
            case TYPE_RATIO:
            // Annual-rate, principal and unknown types share the ratio branch and are logged:
            // principal 1000 at ratio 0.05 gives 50, cut to 30 if only 30 is left.
            default:
                if (type != TYPE_RATIO) {
                    Log.e(TAG, "calCouponDiscountAmount: unknown coupon discount type, default to ratio");
                }
                discountAmount = Math.min(principal * discount.getRatio(), couponAmount);
                break;
            case TYPE_AMOUNT:
                // Fixed discount capped by what is left: a discount of 20 with 15 left gives 15.
                discountAmount = Math.min(discount.getDiscountAmount(), couponAmount);
                break;
        }
        return AmountCalculator.roundAmount(discountAmount);
    }

    public static boolean isAnnualRate(final int type) {
        return type == TYPE_ANNUAL_RATE;
    }
    public static String getCouponText(int couponDiscountType, int couponMode) {
        // Checks annual-rate type first, then principal type, then principal mode; anything else,
        // including ratio and amount types in other modes, gets the remaining-amount label.
        if (isAnnualRate(couponDiscountType)) {
            return CoreUtils.getContext().getResources().getString(R.string.coupon_annual_rate);
        } else if (couponDiscountType == TYPE_PRINCIPAL) {
            return CoreUtils.getContext().getResources().getString(R.string.coupon_privilege_principal);
        } else if (couponMode == MODE_PRINCIPAL) {
            return CoreUtils.getContext().getResources().getString(R.string.coupon_privilege_principal);
        } else {
            return CoreUtils.getContext().getResources().getString(R.string.coupon_left);
        }
    }

    public static String getPrincipalRatioText(int couponMode) {
        // Only the principal-ratio mode gets its own text; both other modes share the principal
        // label.
        if (couponMode == MODE_PRINCIPAL_RATIO) {
            return CoreUtils.getContext().getResources().getString(R.string.coupon_privilege_principal_ratio);
        } else {
            return CoreUtils.getContext().getResources().getString(R.string.coupon_privilege_principal);
        }
    }

    /**
     * The coupon's kind as shown in the coupon lists: annual-rate and principal coupons by name,
     * the ratio and amount coupons as plain coupons.
     */
    public static String getCouponType(int couponDiscountType) {
        if (isAnnualRate(couponDiscountType)) {
            return CoreUtils.getContext().getResources().getString(R.string.coupon_annual_rate);
        } else if (couponDiscountType == TYPE_PRINCIPAL) {
            return CoreUtils.getContext().getResources().getString(R.string.coupon_privilege_principal);
        }
        return CoreUtils.getContext().getResources().getString(R.string.coupon);
    }

    /**
     * True for a single-use coupon whose discount on this principal leaves part of its amount
     * unused, e.g. 50 left and a discount of 30 leaves 20 that is lost after use.
     */
    public static boolean isCouponCanBeUsedOnlyOnceAndHasAmountLeft(final Coupon coupon, double principal) {
        // Any maximum use count other than exactly 1 returns false, as does a missing coupon or
        // amount.
        if (coupon == null || coupon.getAmount() == null || coupon.getMaxUsedTimes() != 1) {
            return false;
        }
        return coupon.getAmount().getLeft() > calcDiscountAmount(coupon, principal);
    }
}
