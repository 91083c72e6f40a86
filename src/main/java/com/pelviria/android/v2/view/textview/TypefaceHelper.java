package com.pelviria.android.v2.view.textview;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Font of the app's text views when their layout names none (font index 0).
 */
public class TypefaceHelper {

    public static void applyDefault(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT);
    }
}
