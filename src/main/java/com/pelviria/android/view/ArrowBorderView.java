/*
 * Draws a thin white outline of a tag shape: a top edge, a bottom edge and, on the left, two
 * slanted lines that meet inside the view, with the right side left open.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelviria.R;

public class ArrowBorderView extends View {

    private int height = 0;
    private int width = 0;

    public ArrowBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ArrowBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArrowBorderView(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getContext().getResources().getColor(R.color.white));

        width = getWidth();
        height = getHeight();
        canvas.drawLine(0, 0, getWidth(), 0, paint);
        // The slanted lines meet 13 px from the left at mid height; for example, height 40 gives
        // the point (13, 19).
        canvas.drawLine(0, 0, 0 + 13, height / 2 - 1, paint);
        canvas.drawLine(0, height, 0 + 13, height / 2 - 1, paint);
        // The bottom edge sits at height - 1, the last pixel row inside the view.
        canvas.drawLine(0, height - 1, width, height - 1, paint);
    }

}
