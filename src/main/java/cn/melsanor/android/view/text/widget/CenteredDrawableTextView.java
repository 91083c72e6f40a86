/*
 * Centres the text together with a left or right compound drawable across the full width. It
 * measures text, drawable and padding, then shifts the canvas by half the unused width before
 * normal TextView drawing.
 */
package cn.melsanor.android.view.text.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * LinkTextView with centered compound drawable.
 */
public class CenteredDrawableTextView extends LinkTextView {

    public CenteredDrawableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CenteredDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenteredDrawableTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // For example, width 300, text 100, drawable 24 and padding 8 give a body of 132, so
            // the canvas shifts right by 84. A right drawable shifts left by the same rule. The
            // whole text is measured as one line.
            Drawable left = drawables[0];
            if (left != null) {
                float textWidth = getPaint().measureText(getText().toString());
                float drawablePadding = getCompoundDrawablePadding();
                float drawableWidth = left.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }

            Drawable right = drawables[2];
            if (right != null) {
                float textWidth = getPaint().measureText(getText().toString());
                float drawablePadding = getCompoundDrawablePadding();
                float drawableWidth = right.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                canvas.translate(-(getWidth() - bodyWidth) / 2, 0);
            }
        }

        super.onDraw(canvas);
    }
}
