/*
 * Contract for a source of the current money amount that pushes each change to registered
 * observers.
 */
package com.pelviria.android.v3.fragment.coupon;

/**
 * 一个当前金额变化的接口. 用以提供自身的金额变化
 */
public interface MoneyAmountObservable {
	void addObserver(MoneyAmountObserver o);

	void removeObserver(MoneyAmountObserver o);

	double getAmount();

	interface MoneyAmountObserver {
		void onAmountChanged(double amount);
	}
}
