/*
 * Page transformer that makes ViewPager paging look vertical: it cancels the horizontal slide with
 * an opposite translationX, shifts the page by position times its height, and fades the page with
 * distance from the centre.
 */
package com.pelviria.android.v3.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class VerticalTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        float alpha = 0;
        // Alpha is 1 - |position| for positions above -1 up to 1, and 0 otherwise. Example:
        // position 0.25 gives alpha 0.75 and a downward shift of a quarter of the height.
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            alpha = position + 1;
        }
        view.setAlpha(alpha);
        view.setTranslationX(view.getWidth() * -position);
        float yPosition = position * view.getHeight();
        view.setTranslationY(yPosition);
    }
}
