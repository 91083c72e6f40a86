/*
 * An ImageView whose measured height is always the measured width times 1.5/6.4, giving a fixed
 * banner aspect ratio.
 */
package com.pelviria.android.v3.fragment.discover.licaijin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class LiCaiJinBannerImageView extends ImageView {

    public LiCaiJinBannerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LiCaiJinBannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiCaiJinBannerImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the width divided by about 4.2667. For example, a width of 1080 gives (int)
        // 253.125 = 253, forced with EXACTLY. A width size of 0 yields height 0.
        float ratio = 6.4f / 1.5f;
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int) (w / ratio), View.MeasureSpec.EXACTLY));
    }
}
