package cn.melsanor.android.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A pager that animates the two pages in view while it scrolls. With Pan, the page being left
 * behind slides at half the speed of the finger, so the one coming in passes over it; with fade,
 * the outgoing page fades out as the incoming one fades in. setObjectForPosition tells which
 * adapter object stands at each position, to find their views.
 */
public class AnimationViewPager extends ViewPagerCompat {

    public enum TransitionEffect {
        Standard, Pan
    }

    private TransitionEffect effect = TransitionEffect.Standard;
    private boolean fadeEnabled;
    private final Map<Integer, Object> objects = new HashMap<Integer, Object>();

    public AnimationViewPager(Context context) {
        super(context);
    }

    public AnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    public void setObjectForPosition(Object object, int position) {
        objects.put(position, object);
    }

    private View findViewFromObject(int position) {
        Object object = objects.get(position);
        if (object == null || getAdapter() == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getAdapter().isViewFromObject(child, object)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        View left = findViewFromObject(position);
        View right = findViewFromObject(position + 1);
        if (left != null) {
            left.setTranslationX(effect == TransitionEffect.Pan ? offsetPixels / 2f : 0);
            left.setAlpha(fadeEnabled ? 1 - offset : 1);
        }
        if (right != null) {
            right.setTranslationX(0);
            right.setAlpha(fadeEnabled && offset > 0 ? offset : 1);
        }
    }
}
