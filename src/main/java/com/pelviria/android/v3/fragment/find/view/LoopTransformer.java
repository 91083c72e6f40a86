/*
 * Scales each ViewPager page by its distance from the centre.
 */
package com.pelviria.android.v3.fragment.find.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播的viewpager 卡片效果viewpager
 */

public class LoopTransformer implements ViewPager.PageTransformer {


    private static final float MIN_SCALE = 0.9f;
    private static final float MID_SCALE = 0.96f;

    @Override
    public void transformPage(View page, float position) {
        // Clamping keeps pages farther than one page away at the minimum scale.
        if (position < -1) position = -1;
        else if (position > 1) position = 1;
        float scaleFactor = 0f;
        if (position < 0) {
            scaleFactor = 1 + position;
        } else {
            scaleFactor = 1 - position;
        }
        // Scale runs from 0.9 one page away to 1.0 when centred; a half-page offset gives 0.95.
        scaleFactor = scaleFactor * 0.1f + MIN_SCALE;
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);
    }



}
