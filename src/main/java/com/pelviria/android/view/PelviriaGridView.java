/*
 * Grid view that, when its layout height is wrap_content, grows to the height of all its rows and
 * paints divider lines over its children once they are drawn. The flag set through setDrawHaflLine
 * chooses which line pattern dispatchDraw uses. The new flag only shows up on the next draw.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import cn.melsanor.android.view.Util;

import com.pelviria.R;

public class PelviriaGridView extends GridView {
    /**
     * True selects the short vertical separators in dispatchDraw. The default, false, draws full
     * lines for a two-column grid.
     */
    private boolean isDrawHaflLine;

    public PelviriaGridView(Context context) {
        super(context);
    }

    public PelviriaGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PelviriaGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            // An AT_MOST spec with a very large size makes the grid measure every row instead of
            // stopping at the parent's height. The shift keeps the size clear of the two top bits
            // that MeasureSpec uses for the mode.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDrawHaflLine(boolean isDrawHaflLine) {
        this.isDrawHaflLine = isDrawHaflLine;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the lines land on top of them.
        super.dispatchDraw(canvas);
        Paint localPaint = new Paint();
        localPaint.setStyle(Paint.Style.STROKE);

        localPaint.setColor(getContext().getResources().getColor(
                R.color.gray_divide_line));

        // Row height comes from the first child and stays 0 when there are no children, so every
        // line position then depends on the offsets alone.
        int height = 0;
        if (getChildAt(0) != null)
            height = getChildAt(0).getHeight();
        int childCount = getChildCount();
        if (isDrawHaflLine) {
            int delt = Util.dpToPx(getResources(), 42.0F);
            int width = 0;
            if (childCount > 0) {
                // Each child gets an equal slice of the width; e.g. a width of 900 with 3 children
                // puts lines at x = 300, 600 and 900.
                width = getWidth() / childCount;
            }
            localPaint.setColor(getContext().getResources().getColor(
                    R.color.gray_half_divide_line));
            for (int i = 0; i < childCount; i++) {
                canvas.drawLine((i + 1) * width, height - delt, (i + 1) * width,
                        height + 84, localPaint);
            }
        } else {
            int column = 2;// 列数
            int halfwidth = getWidth() / column;
            // The centre line runs one row past the full rows; e.g. 5 children with row height 100
            // give a centre line down to y = 300 and horizontal lines at y = 100 and 200.
            canvas.drawLine(halfwidth, 0, halfwidth, (childCount / column + 1)
                    * height, localPaint);
            for (int i = 0; i < childCount / column; i++) {
                canvas.drawLine(0, (i + 1) * height, getWidth(),
                        (i + 1) * height, localPaint);
            }
        }

    }

}
