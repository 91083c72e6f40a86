/*
 * Holds a text and a hint and hides a given view when the text is null or empty, showing it
 * otherwise; the hint plays no part in visibility.
 */
package com.pelviria.android.app.fragment.web.action.support;

import android.text.TextUtils;
import android.view.View;

public class OptionalText {

    public String text;
    public String hint;

    public OptionalText(String text, String hint) {
        this.text = text;
        this.hint = hint;
    }

    public void applyVisibility(View v) {
        if (TextUtils.isEmpty(text)) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }
}
