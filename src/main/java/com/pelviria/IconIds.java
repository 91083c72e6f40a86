/*
 * Holds an ordered array of twenty drawable resource ids. The first fifteen are start, calculate,
 * cancel, end, out and in icons in fail, highlight or normal states, and the last five are sign-in
 * date type drawables.
 */
package com.pelviria;

public class IconIds {
    /**
     * This is an instance field, not a static one, so each IconIds object builds its own array.
     * Positions follow the listed order, for example index 15 is sign_in_date_type0.
     */
    int[] ICON_IDS = new int[]{
            R.drawable.icon_start_fail,
            R.drawable.icon_start_highlight,
            R.drawable.icon_calculate_fail,
            R.drawable.icon_calculate_highlight,
            R.drawable.icon_calculate_normal,
            R.drawable.icon_cancel_fail,
            R.drawable.icon_end_fail,
            R.drawable.icon_end_highlight,
            R.drawable.icon_end_normal,
            R.drawable.icon_out_highlight,
            R.drawable.icon_out_normal,
            R.drawable.icon_out_fail,
            R.drawable.icon_in_fail,
            R.drawable.icon_in_highlight,
            R.drawable.icon_in_normal,
            R.drawable.sign_in_date_type0,
            R.drawable.sign_in_date_type1,
            R.drawable.sign_in_date_type2,
            R.drawable.sign_in_date_type3,
            R.drawable.sign_in_date_type4
    };
}
