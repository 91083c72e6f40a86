/*
 * Prices fixed-amount coupons. The value is the smaller of the discount amount and the coupon's
 * remaining amount, whatever the investment.
 */
package com.pelviria.android.v2.model.coupon;

import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.android.calculator.AmountCalculator;
import com.pelviria.android.v2.model.Coupon;

public class DiscountAmountCouponFormatter extends DefaultCouponFormatter {

	@Override
	public double getCouponInterest(Coupon coupon, double investAmount,
			long days) {
		
		LogUtil.logInfo("801", "getSelectAmount");

		double interest = 0;
		if (coupon != null) {
			Coupon.Discount discount = coupon.getDiscount();
			Coupon.Amount amount = coupon.getAmount();

			if (discount != null && amount != null) {
				double couponMaxAmount = amount.getLeft();
				double couponMaxInterest = discount.getDiscountAmount();
				// Example: a discount of 50 with 30 left gives 30, which is then rounded by
				// AmountCalculator.
				interest = Math.min(couponMaxInterest, couponMaxAmount);
				interest = AmountCalculator.roundAmount(interest);
			}
		}
		return interest;
	}

	@Override
	public double getCouponDiscount(Coupon coupon, double investAmount) {
		double result = 0.0;
		if (coupon != null) {
			Coupon.Discount discount = coupon.getDiscount();
			Coupon.Amount amount = coupon.getAmount();
			if (discount != null && amount != null) {
				double couponMaxAmount = amount.getLeft();
				// Equals investAmount plus that same minimum, unrounded. For example, 1000
				// invested with 50 and 30 gives 1030. The result stays zero if the discount or
				// Amount is null.
				result = Math.min(investAmount + discount.getDiscountAmount(),
						investAmount + couponMaxAmount);
			}
		}
		return result;
	}
	
}
