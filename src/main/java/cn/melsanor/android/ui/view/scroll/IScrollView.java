package cn.melsanor.android.ui.view.scroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The library's base of vertical scroll views, which can also scroll smoothly to a point at a
 * given speed.
 */
public class IScrollView extends ScrollView {

    private static final int MAX_DURATION_MS = 600;

    private ValueAnimator animator;

    public IScrollView(Context context) {
        super(context);
    }

    public IScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Scrolls to (x, y) moving at velocity pixels per second (its sign is ignored), taking at most
     * 600 ms.
     */
    public void smoothScrollTo(final int x, final int y, int velocity) {
        if (animator != null) {
            animator.cancel();
        }
        final int startX = getScrollX();
        final int startY = getScrollY();
        int distance = Math.max(Math.abs(x - startX), Math.abs(y - startY));
        long duration = Math.min(MAX_DURATION_MS, distance * 1000L / Math.max(1, Math.abs(velocity)));
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                scrollTo(startX + Math.round((x - startX) * f), startY + Math.round((y - startY) * f));
            }
        });
        animator.start();
    }
}
