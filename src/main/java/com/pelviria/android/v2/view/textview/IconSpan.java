/*
 * Image span whose draw centres the drawable on the text's vertical middle. y is the baseline, and
 * adding (ascent + descent) / 2, with ascent negative, moves to the glyphs' centre; then half the
 * drawable's height is subtracted. For example, y 100, ascent −40 and descent 10 give a centre of
 * 85, so a 30-pixel icon starts at 70.
 */
package com.pelviria.android.v2.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Icon in text, centred on the line's text rather than sitting on the baseline.
 */
public class IconSpan extends ImageSpan {

    public IconSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    public IconSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        // save/restore undoes the translate so later spans draw at their own positions.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
