/*
 * Contract for a holder of the chosen coupon that notifies registered observers about picks and
 * about changes in usage state.
 */
package com.pelviria.android.v3.fragment.coupon;

import com.pelviria.android.v2.model.Coupon;

/**
 * 当前的优惠券。需要这个接口可以让所有的 {@link CouponModule} 收到消息（选择的消息）
 */
public interface CouponObservable {
	void addObserver(CouponObserver o);

	void removeObserver(CouponObserver o);

	Coupon getChoosedCoupon();

	interface CouponObserver {
		/**
		 * 当选中新的优惠券时把优惠券信息返回
		 *
		 * @param coupon 被选中的优惠券
		 */
		void onCouponChoosed(Coupon coupon);

		void onCouponStateChanged(boolean canBeUsedOnlyOnceAndHasAmountLeft);
	}
}
