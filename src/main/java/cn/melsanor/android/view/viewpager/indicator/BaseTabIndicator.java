package cn.melsanor.android.view.viewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A tab strip whose taps go to the callback when there is one, which then shows the tab it
 * accepts with selectTab; without a callback a tap shows its page.
 */
public abstract class BaseTabIndicator extends TabIndicator {

    public BaseTabIndicator(Context context) {
        super(context);
    }

    public BaseTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected abstract View onCreateTabView(int position, int count);

    @Override
    protected final View createTabView(int position, int count) {
        return onCreateTabView(position, count);
    }

    @Override
    protected void onTabClicked(int position) {
        if (getTabChangeCallback() != null) {
            getTabChangeCallback().onTabChanged(position);
        } else {
            selectTab(position);
        }
    }

    public void selectTab(int position) {
        if (getAttachedViewPager() != null) {
            getAttachedViewPager().setCurrentItem(position);
        }
    }

    /** Back to the first tab. */
    public void reset() {
        selectTab(0);
    }
}
