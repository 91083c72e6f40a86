/*
 * Formats coupons described by a remaining amount and a number of effective days. Only the two
 * text methods are overridden, so the money methods stay zero.
 */
package com.pelviria.android.v2.model.coupon;

import android.text.Spanned;
import android.text.SpannedString;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

public class EffectiveDaysCouponFormatter extends DefaultCouponFormatter {

	@Override
	public String getCouponText(Coupon coupon, double investAmount, long days) {
		// Expects a non-null Amount whenever the coupon is non-null. A null coupon yields an empty
		// string.
		return coupon != null ? CoreUtils.getString(R.string.cp_wyb_list_des,
				PelviriaBusinessAwareFragment.formatMoney(coupon.getAmount().getLeft()), coupon.getEffectiveDays()) : "";
	}

	@Override
	public Spanned getCouponSpanned(Coupon coupon, double investAmount, long days) {
		Spanned spanned = SpannedString.valueOf("");
		if (coupon != null && coupon.getDiscount() != null) {
			double couponMinAmount = coupon.getCouponMinEffective();
			double couponMaxAmount = coupon.getCouponMaxEffective();
			double couponAmount = coupon.getAmount().getLeft();
			int couponDays = coupon.getEffectiveDays();
			// Covers three cases. Below the minimum, it shows the entry condition. Inside the
			// inclusive min-to-max range, it shows the amount Coupon.getCouponAmount derives from
			// the investment. Above the maximum, it falls back to the full remaining amount. The
			// last two cases also show the day count.
			if (investAmount < couponMinAmount) {
				spanned = CoreUtils.getHtml(R.string.pop_wyb_tqbj_condition,
						PelviriaBusinessAwareFragment.formatMoneyDefault(couponMinAmount));
			} else if (couponMinAmount <= investAmount && investAmount <= couponMaxAmount) {
				spanned = CoreUtils.getHtml(R.string.pop_wyb_list_des,
						PelviriaBusinessAwareFragment.formatMoneyDefault(coupon.getCouponAmount(investAmount)), couponDays);
			} else {
				spanned = CoreUtils.getHtml(R.string.pop_wyb_list_des,
						PelviriaBusinessAwareFragment.formatMoneyDefault(couponAmount), couponDays);
			}
		}
		return spanned;
	}

}
