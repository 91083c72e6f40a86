/*
 * Image view whose measured height is its width divided by a ratio, 2.419355 unless changed, so
 * the image box keeps a fixed aspect ratio.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.melsanor.android.core.util.LogUtil;

/**
 * 根据指定ratio动态修改高度的ImageView
 */
public class RatioImageView extends ImageView {
    private float ratio;

    public RatioImageView(Context context) {
        super(context);
        ratio = 2.419355F;
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = 2.419355F;
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ratio = 2.419355F;
    }

    public final void setImageRatio(float ratio) {
        // Ratios of zero or less are ignored, so the division in onMeasure never uses them.
        if (ratio > 0) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, width 600 with the default ratio gives 600 / 2.419355 = 248; the cast
        // truncates any fraction.
        int actualHeight = (int) (width / ratio);

        LogUtil.log("View", "onMeasure: " + width + " " + actualHeight);

        // Height is forced to an exact size while the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.EXACTLY));
    }
}
