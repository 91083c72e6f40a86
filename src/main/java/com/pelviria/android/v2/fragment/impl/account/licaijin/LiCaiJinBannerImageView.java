/*
 * Image view for a banner whose height is always derived from the width it is given, so the banner
 * keeps a fixed shape at any screen width.
 */
package com.pelviria.android.v2.fragment.impl.account.licaijin;

import android.content.Context;
import android.util.AttributeSet;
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
        // height is fixed to the width divided by the banner's aspect ratio
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Float division followed by truncation toward zero: a width of 1080 gives 1080 / 4.266667
        // ≈ 253.1, which becomes 253.
        int height = (int) (((float) width / 4.266667f));
        // EXACTLY replaces whatever height the parent offered, so the computed value is the only
        // height passed on to ImageView.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
