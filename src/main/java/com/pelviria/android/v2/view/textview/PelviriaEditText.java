/*
 * EditText that takes its typeface from the fontIndex attribute in the same way as PelviriaButton:
 * the default typeface for 0 or an absent attribute, and UiUtils.getFont for any other index.
 */
package com.pelviria.android.v2.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

public class PelviriaEditText extends EditText {
    public PelviriaEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    public PelviriaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public PelviriaEditText(Context context) {
        // The code-only constructor has no attributes, so it always gets the default typeface.
        super(context);
        applyDefaultFont();
    }

    private void applyDefaultFont() {
        TypefaceHelper.applyDefault(this);
    }

    /**
     * Shares the PelviriaTextView styleable. Index 0 is the font, where 0 means the default typeface
     * and other values go to UiUtils.getFont.
     */
    private void parseAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PelviriaTextView);
        int fontIndex = a.getInt(R.styleable.PelviriaTextView_fontIndex, 0);

        if (fontIndex == 0) {
            applyDefaultFont();
        } else {
            setTypeface(UiUtils.getFont(fontIndex));
        }
        // The TypedArray is released only after fontIndex has been read and applied.
        a.recycle();
    }
}
