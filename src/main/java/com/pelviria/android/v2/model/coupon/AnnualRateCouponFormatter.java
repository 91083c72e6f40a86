/*
 * Prices and formats annual-rate-boost coupons. The extra interest is the rate times the amount
 * over 100, times days over 12, so the days argument is scaled as twelfths of a year. The result
 * is capped by the discount's maximum amount. getCouponFee returns the number. The three text
 * methods pick a resource string depending on whether the investment meets the coupon's minimum
 * and whether the extra interest would pass the cap. The remaining money methods are inherited and
 * return zero.
 */
package com.pelviria.android.v2.model.coupon;

import android.text.Spanned;
import android.text.SpannedString;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

public class AnnualRateCouponFormatter extends DefaultCouponFormatter {

	@Override
	public double getCouponFee(Coupon coupon, double investAmount, long days) {
		// Stays zero when the coupon or its discount is null, or when the investment is below the
		// threshold.
		double eft = 0;
		if (coupon != null && coupon.getDiscount() != null) {
			double couponMinAmount = coupon.getDiscount().getEffectiveAmount();// 优惠券有效资金门槛
			if (investAmount >= couponMinAmount) {
				// Example: rate 2, amount 10000 and days 3 give 2 * 10000 / 100 * 3 / 12 = 50,
				// which is then compared with the cap.
				eft = (coupon.getDiscount().getPromotionalAnnualInterestRate() * investAmount / 100d * days / 12d);// 加息利息
				if (eft > coupon.getDiscount().getDiscountAmount()) {
					eft = coupon.getDiscount().getDiscountAmount();// 优惠券金额
				}
			}
		}
		return eft;
	}

	@Override
	public String getCouponText(Coupon coupon, double investAmount, long days) {
		// Unlike getCouponFee, this method picks its text without the minimum-amount check.
		String text = "";
		Coupon.Discount discount = coupon.getDiscount();
		if (discount != null) {
			double per = discount.getPromotionalAnnualInterestRate();
			double coupProfile = discount.getPromotionalAnnualInterestRate() * investAmount / 100d * days / 12d;
			LogUtil.logInfo("802", coupon.getDetailDescription());
			LogUtil.logInfo("802", "discount.getDiscountAmount----->" + discount.getDiscountAmount());

			// The capped wording, which shows discount.getAmount(), is used only when the uncapped
			// profit exceeds getDiscountAmount() and the coupon is not an increment-rate activity.
			// Otherwise only the rate is shown.
			if (coupProfile > discount.getDiscountAmount() && !coupon.isIncrementRateActivity) {

				text = CoreUtils.getString(R.string.coupon_annual_rate_desc_up,
						PelviriaBusinessAwareFragment.formatMoneyDefault(per),
						PelviriaBusinessAwareFragment.formatMoneyDefault(discount.getAmount()));
			} else {
				text = CoreUtils.getString(R.string.coupon_annual_rate_desc,
						PelviriaBusinessAwareFragment.formatMoneyDefault(per));
			}
		}
		return text;
	}

	@Override
	public Spanned getCouponSpanned(Coupon coupon, double investAmount, long days) {
		Spanned spanned = SpannedString.valueOf("");
		Coupon.Discount discount = coupon.getDiscount();
		if (discount != null) {
			double per = discount.getPromotionalAnnualInterestRate();
			// Profit here comes from Coupon.getCoupProfileWithoutLimt rather than the inline
			// formula used above, and the increment-rate flag is not consulted.
			double coupProfile = coupon.getCoupProfileWithoutLimt(investAmount, days);
			LogUtil.logInfo("CouponModule", "setSelectedCoupon--coupProfile---->" + coupProfile);
			// Below the threshold, the minimum investment is shown instead of any rate.
			if (investAmount < coupon.getDiscount().getEffectiveAmount()) {
				spanned = CoreUtils.getHtml(R.string.coupon_least_invest_amount_color,
						PelviriaBusinessAwareFragment.formatMoney(coupon.getDiscount().getEffectiveAmount()));
			} else {
				LogUtil.logInfo("CouponModule", "dis.getDiscountAmount()------>" + discount.getAmount());
				LogUtil.logInfo("CouponModule", "dis.getDiscountAmount()------>" + discount.getDiscountAmount());
				if (coupProfile > discount.getDiscountAmount()) {
					spanned = CoreUtils.getHtml(R.string.coupon_annual_rate__desc_up,
							PelviriaBusinessAwareFragment.formatMoneyDefault(per),
							PelviriaBusinessAwareFragment.formatMoneyDefault(discount.getAmount()));
				} else {
					spanned = CoreUtils.getHtml(R.string.coupon_annual_rate_desc_color,
							PelviriaBusinessAwareFragment.formatMoneyDefault(per));
				}
			}
		}
		return spanned;
	}

	@Override
	public Spanned getCouponSpannedNote(Coupon coupon, double investAmount, long days) {
		Spanned spanned = SpannedString.valueOf("");
		Coupon.Discount discount = coupon.getDiscount();
		if (discount != null) {
			double per = discount.getPromotionalAnnualInterestRate();
			double coupProfile = coupon.getCoupProfileWithoutLimt(investAmount, days);
			LogUtil.logInfo("CouponModule", "setSelectedCoupon--coupProfile---->" + coupProfile);
			// Follows the same branching as getCouponSpanned but uses note strings. The threshold
			// is formatted with formatWan and paired with the rate, and the capped amount allows
			// zero to two decimals.
			if (investAmount < coupon.getDiscount().getEffectiveAmount()) {
				spanned = CoreUtils.getHtml(R.string.coupon_dcb_invest_amount_base_color,
						PelviriaBusinessAwareFragment.formatMoneyDefault(per),
						PelviriaBusinessAwareFragment.formatWan(coupon.getDiscount().getEffectiveAmount()));
			} else {
				LogUtil.logInfo("CouponModule", "dis.getDiscountAmount()------>" + discount.getAmount());
				LogUtil.logInfo("CouponModule", "dis.getDiscountAmount()------>" + discount.getDiscountAmount());
				if (coupProfile > discount.getDiscountAmount()) {
					spanned = CoreUtils.getHtml(R.string.coupon_dcb_invest_amount_up_color,
							PelviriaBusinessAwareFragment.formatMoneyDefault(per),
							PelviriaBusinessAwareFragment.formatDecimalsRange(discount.getAmount(),0,2));
				} else {
					spanned = CoreUtils.getHtml(R.string.coupon_dcb_invest_amount_color,
							PelviriaBusinessAwareFragment.formatMoneyDefault(per));
				}
			}
		}
		return spanned;
	}

}
