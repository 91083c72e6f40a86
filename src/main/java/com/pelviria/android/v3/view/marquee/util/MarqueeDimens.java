/*
 * Converts dp and sp to pixels with the context's display metrics, adding 0.5 before the int cast
 * so positive results round to nearest: 10 dp at density 1.5 gives 15.
 */
package com.pelviria.android.v3.view.marquee.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp / sp to pixel conversions of the marquee views.
 */
public class MarqueeDimens {

    public static int dpToPx(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int spToPx(Context context, int sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
