/*
 * Sizes the view from the width it is offered and a set width-to-height ratio, and falls back to
 * normal image measuring while no positive ratio is set.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view as wide as its parent, its height following from the image ratio (width / height).
 */
public class MatchParentWidthImageView extends ImageView {

    private float imageRatio = 0f;

    public MatchParentWidthImageView(Context context) {
        super(context);
    }

    public MatchParentWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageRatio(float ratio) {
        imageRatio = ratio;
        // requestLayout makes the new ratio take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The width is taken from the spec whatever its mode: 1080 px at ratio 2 gives a
            // height of 540 px, cut down to whole pixels.
            setMeasuredDimension(width, (int) (width / imageRatio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
