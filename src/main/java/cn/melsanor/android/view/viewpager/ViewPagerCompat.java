package cn.melsanor.android.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.Scroller;

import java.lang.reflect.Field;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.view.CustomDurationScroller;

/**
 * A ViewPager whose page scrolls run on the Scroller that onCreateScroller makes, by default one
 * whose duration can be stretched with setScrollDurationFactor.
 */
public class ViewPagerCompat extends ViewPager {

    private static final String TAG = "ViewPagerCompat";

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    private Scroller scroller;

    public ViewPagerCompat(Context context) {
        super(context);
        installScroller();
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        installScroller();
    }

    protected Scroller onCreateScroller() {
        return new CustomDurationScroller(getContext(), null);
    }

    /** ViewPager keeps its Scroller in a private field; it is replaced there. */
    private void installScroller() {
        scroller = onCreateScroller();
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            LogUtil.error(TAG, "installScroller: " + e);
        }
    }

    public void setScrollDurationFactor(double factor) {
        if (scroller instanceof CustomDurationScroller) {
            ((CustomDurationScroller) scroller).setScrollDurationFactor(factor);
        }
    }

    public void switchToItem(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }
}
