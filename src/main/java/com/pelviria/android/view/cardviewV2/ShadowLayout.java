/*
 * Keeps a shadow-radius margin as padding so children sit inside it. In onDraw it paints a rounded
 * rectangle inset by that margin whose only visible part is its shadow, and the content is drawn
 * over it afterwards.
 */
package com.pelviria.android.view.cardviewV2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that draws a soft coloured shadow around its content, in a margin it keeps as padding.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float shadowRadius;
    private final float cornerRadius;
    /**
     * ARGB colour of the shadow; its alpha sets how dark the shadow is.
     */
    private int mShadowColor = 0x1A676767;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // Padding equals the shadow radius, so the blur drawn outside the rectangle stays inside
        // the view.
        int pad = (int) shadowRadius;
        setPadding(pad, pad, pad, pad);
        // FrameLayout skips onDraw by default; without this line no shadow is drawn.
        setWillNotDraw(false);
        // Blurred shadows are drawn in software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        updatePaint();
    }

    public void setmShadowColor(int color) {
        mShadowColor = color;
        updatePaint();
        invalidate();
    }

    private void updatePaint() {
        // The fill colour has its alpha cleared, so the rectangle itself is invisible and only the
        // shadow layer shows. The shadow is shifted down by a third of the radius, for example 4
        // px at a 12 px radius.
        shadowPaint.setColor(0x00FFFFFF & mShadowColor);
        shadowPaint.setShadowLayer(shadowRadius, 0, shadowRadius / 3, mShadowColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        super.onDraw(canvas);
    }
}
