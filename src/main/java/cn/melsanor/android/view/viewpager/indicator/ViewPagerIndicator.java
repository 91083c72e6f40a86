/*
 * Adapts TabIndicator for indicator views: subclasses supply each view through
 * createIndicatorView, and a tap is checked with TabIndicatorChangeCallback. When that callback
 * allows the tap, or there is none, the pager jumps to the page without animation, and the
 * callback then gets onTabSelected.
 */
package cn.melsanor.android.view.viewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.melsanor.android.view.viewpager.indicator.callback.TabIndicatorChangeCallback;

/**
 * A row of indicator views, one per page. A tapped one is shown, at once, unless the callback
 * refuses it; the callback is then told.
 */
public abstract class ViewPagerIndicator extends TabIndicator {

    private TabIndicatorChangeCallback changeCallback;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected abstract View createIndicatorView(int position, int count);

    @Override
    protected final View createTabView(int position, int count) {
        return createIndicatorView(position, count);
    }

    /**
     * Overloads rather than overrides the inherited setter because it takes another callback type;
     * taps consult only this callback, since onTabClicked is overridden.
     */
    public void setTabIndicatorChangeCallback(TabIndicatorChangeCallback callback) {
        changeCallback = callback;
    }

    @Override
    protected void onTabClicked(int position) {
        if (changeCallback == null || changeCallback.shouldChangeTab(position)) {
            // Passing false for smoothScroll makes the page current at once, before onTabSelected
            // is called.
            getAttachedViewPager().setCurrentItem(position, false);
            if (changeCallback != null) {
                changeCallback.onTabSelected(position);
            }
        }
    }

    public void setupTabs() {
        refreshTabs();
    }

    public void notifyDataSetChanged() {
        refreshTabs();
    }

    /** Marks the current page's indicator selected again. */
    public void updateTabStyles() {
        if (tabViews != null && getAttachedViewPager() != null && tabViews.length > 0) {
            // The index is clamped to the last view, so a current item of 5 with 3 views marks
            // index 2.
            int current = Math.min(getAttachedViewPager().getCurrentItem(), tabViews.length - 1);
            onTabSelected(current, tabViews[current]);
        }
    }
}
