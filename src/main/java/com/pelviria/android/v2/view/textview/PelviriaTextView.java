/*
 * LinkTextView subclass that picks its typeface from the fontIndex attribute and can fake heavier
 * text weights by stroking glyph outlines. Every constructor runs parseAttributes, the code-only
 * one with null attributes. setTextWeight lets callers change the weight later.
 */
package com.pelviria.android.v2.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

public class PelviriaTextView extends LinkTextView {
    public PelviriaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    public PelviriaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public PelviriaTextView(Context context) {
        super(context);
        // With null attributes only theme or default values are read, so fontIndex is normally 0
        // and the default typeface applies.
        parseAttributes(null);
    }

    private void init() {
        TypefaceHelper.applyDefault(this);
    }

    private void parseAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PelviriaTextView);
        int fontIndex = a.getInt(R.styleable.PelviriaTextView_fontIndex, 0);
        int textWeight = a.getInt(R.styleable.PelviriaTextView_textWeight, 0);
        // Both values are copied out before recycle, so the TypedArray is not touched after
        // release.
        a.recycle();
        if (fontIndex == 0) {
            init();
        } else {
            setTypeface(UiUtils.getFont(fontIndex));
        }
        // Weight 1 strokes glyphs at 0.8 px and weight 2 at 1.5 px with FILL_AND_STROKE, which
        // thickens them; either also replaces any fontIndex typeface with plain sans-serif. Other
        // values leave the text as it is.
        if(textWeight != 0) {
            if(textWeight == 1){
                setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                getPaint().setStrokeWidth(0.8f);
            }else if (textWeight == 2){
                setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                getPaint().setStrokeWidth(1.5f);
            }
        }
    }

    public void setTextWeight(int textWeight){
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // Unlike the attribute, 0 here still strokes at 1 px. Values other than 0–2 keep the
        // previous stroke width but still switch to FILL_AND_STROKE and sans-serif.
        switch (textWeight) {
            case 0:
                getPaint().setStrokeWidth(1f);
                break;
            case 1:
                getPaint().setStrokeWidth(0.8f);
                break;
            case 2:
                getPaint().setStrokeWidth(1.5f);
                break;
        }
    }
}
