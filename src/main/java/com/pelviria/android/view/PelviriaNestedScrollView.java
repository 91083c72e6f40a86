/*
 * Extends NestedScrollView to report each scroll change to one optional listener and to accept
 * every nested scroll from its descendants. Each nested pre-scroll is logged together with the
 * last vertical offset seen.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 描述 NestedScrollView滚动监听封装
 * 回调
 *      interface ScrollViewListener + setScrollViewListener
 */
public class PelviriaNestedScrollView extends NestedScrollView {
    private ScrollViewListener scrollViewListener = null;
    /**
     * Holds the last top offset from onScrollChanged and is read only by the log in
     * onNestedPreScroll.
     */
    int scrollY;

    public PelviriaNestedScrollView(Context context) {
        super(context);
    }

    public PelviriaNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PelviriaNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollViewListener getScrollViewListener() {
        return scrollViewListener;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {

            // Runs after the parent has applied the change, with the new and old offsets passed
            // straight through.
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        this.scrollY = t;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts any axis from any child, so every nested scroll started below this view is
        // routed through it.
        return true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Runs first so the logged consumed values are those the parent has already filled in.
        super.onNestedPreScroll(target, dx, dy, consumed);
        String msg = "onNestedPreScroll_dx " + dx + " dy " + dy + " "
                + consumed[0] + " " + consumed[1] + " scrollY " + scrollY;

        com.orhanobut.logger.Logger.d((Object) msg);
    }

    public interface ScrollViewListener {

        void onScrollChanged(PelviriaNestedScrollView pelviriaNestedScrollView, int x, int y, int oldx, int oldy);
    }
}
