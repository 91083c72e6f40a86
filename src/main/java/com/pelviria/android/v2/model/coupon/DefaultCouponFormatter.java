/*
 * A base CouponValueCalculator whose money methods all return zero. Its text methods format
 * getCouponInterest together with the coupon's remaining amount. Because they call
 * getCouponInterest on the instance, a subclass that overrides only that method also changes the
 * figure shown.
 */
package com.pelviria.android.v2.model.coupon;

import android.text.Spanned;
import android.text.SpannedString;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.v2.model.Coupon;

public class DefaultCouponFormatter implements CouponValueCalculator {

	@Override
	public double getCouponFee(Coupon coupon, double investAmount, long days) {
		return 0;
	}

	@Override
	public double getCouponInterest(Coupon coupon, double investAmount, long days) {
		return 0;
	}

	@Override
	public double getCouponDiscount(Coupon coupon, double investAmount) {
		return 0;
	}

	/**
	 * Returns an empty string when the coupon or its Amount is null.
	 */
	@Override
	public String getCouponText(Coupon coupon, double investAmount, long days) {
		if (coupon != null) {
			Coupon.Amount amount = coupon.getAmount();
			if (amount != null) {
				return BaseFragment.formatResString(R.string.coupon_effective_desc, getCouponInterest(coupon, investAmount, days),
						amount.getLeft());
			}
		}
		return "";
	}

	@Override
	public Spanned getCouponSpanned(Coupon coupon, double investAmount, long days) {
		if (coupon != null) {
			Coupon.Amount amount = coupon.getAmount();
			// Computed before the Amount null check, so an override runs even when the empty
			// result is returned.
			double f = getCouponInterest(coupon, investAmount, days);
			if (amount != null) {
				return CoreUtils.getHtml(R.string.coupon_effective_desc_color, f, amount.getLeft());
			}
		}
		return SpannedString.valueOf("");
	}

	@Override
	public Spanned getCouponSpannedNote(Coupon coupon, double investAmount, long days) {
		if (coupon != null) {
			Coupon.Amount amount = coupon.getAmount();
			double f = getCouponInterest(coupon, investAmount, days);
			if (amount != null) {
				// Takes the same inputs as getCouponSpanned, placed in the note resource string.
				return CoreUtils.getHtml(R.string.coupon_dcb_invest_amount_step_color, f, amount.getLeft());
			}
		}
		return SpannedString.valueOf("");
	}

}
