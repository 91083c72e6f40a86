package com.pelviria.android.v3.fragment.coupon;

/**
 * A component that provides the amount to invest/purchase
 */
public interface AmountProvider {

    void registerListener(Listener listener);
    void unregisterListener(Listener listener);

    double getAmount();

    /**
     * Called with the new amount each time the provided amount changes.
     */
    interface Listener {

        void onAmountChanged(double amount);

    }

}
