package com.pelviria.android.v2.view.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's text view (PelviriaTextView) as used in list items bound through data binding.
 */
public class PelviriaTextViewExt extends PelviriaTextView {

    public PelviriaTextViewExt(Context context) {
        super(context);
    }

    public PelviriaTextViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PelviriaTextViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
