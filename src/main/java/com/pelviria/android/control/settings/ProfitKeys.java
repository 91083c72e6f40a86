/*
 * Holds a shared string key constant for the total profit value.
 */
package com.pelviria.android.control.settings;

public class ProfitKeys {
    public static final String KEY_TOTAL_PROFIT = "totalProfit";
}
