/*
 * Exposes the chosen coupon and tells registered listeners when coupon use is toggled or another
 * coupon is selected.
 */
package com.pelviria.android.v3.fragment.coupon;

import com.pelviria.android.v2.model.Coupon;

public interface CouponProvider {

    void registerListener(Listener listener);
    void unregisterListener(Listener listener);

    Coupon getCoupon();

    interface Listener {

        void onCouponToggled(boolean on);

        void onCouponSelected(Coupon coupon);

    }
}
