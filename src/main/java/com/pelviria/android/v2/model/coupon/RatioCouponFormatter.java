/*
 * Prices ratio coupons. The benefit is the ratio times the investment, capped by the remaining
 * amount and rounded. getCouponDiscount grosses the investment up by the ratio, and getProfit
 * turns the benefit into a return over a period.
 */
package com.pelviria.android.v2.model.coupon;

import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.android.calculator.AmountCalculator;
import com.pelviria.android.v2.model.Coupon;

public class RatioCouponFormatter extends DefaultCouponFormatter {

	
	@Override
	public double getCouponInterest(Coupon coupon, double investAmount,
			long days) {
		LogUtil.logInfo("800", "getSelectAmount");
		double interest = 0;
		if (coupon != null) {
			Coupon.Discount discount = coupon.getDiscount();
			Coupon.Amount amount = coupon.getAmount();

			if (discount != null && amount != null) {
				double couponMaxAmount = amount.getLeft();
				// Example: ratio 0.05 on 1000 gives 50, and with 30 left the result is 30.
				double couponMaxInterest = discount.getRatio() * investAmount;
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
				double ratio = discount.getRatio();
				// With a ratio of 1 or more the result stays 0. Example: ratio 0.2 and 800
				// invested give 1000, which is then capped at 800 plus the remaining amount.
				if (1.0 - ratio > 0.0) {
					result = investAmount / (1.0 - ratio);
					result = AmountCalculator.roundAmount(result);
					result = Math.min(result, investAmount + couponMaxAmount);
				}

			}

		}
		return result;
	}
	
	public double getProfit(Coupon couponSelect, double investSelect,long day,double adouble) {

		double interest = 0;
		if (couponSelect != null) {
				// Example: a benefit of 50, adouble 6 and day 12 give 50 * 6 * 12 / 100 / 12 = 3.
				// The result is zero when the coupon, its discount or its Amount is null.
				if (couponSelect.getDiscount() != null
						&& couponSelect.getAmount() != null) {
						
						// 优惠金额按年化利率折算为 day 个月的收益
						interest = AmountCalculator.roundAmount(
								getCouponInterest(couponSelect, investSelect,day)
								* adouble * day/ 100d/ 12d);

					}
				}

		return interest;
	}
}
