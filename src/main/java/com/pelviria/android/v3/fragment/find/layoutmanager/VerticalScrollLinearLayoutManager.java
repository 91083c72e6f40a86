/*
 * Extends LinearLayoutManager with a switch that can turn off vertical scrolling. A shared static
 * instance, vertical and not reversed, is built on the application context when the class is first
 * loaded.
 */
package com.pelviria.android.v3.fragment.find.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import cn.melsanor.android.core.CoreUtils;

public class VerticalScrollLinearLayoutManager extends LinearLayoutManager {

    private static VerticalScrollLinearLayoutManager instance = new VerticalScrollLinearLayoutManager(CoreUtils.getApplication(), VERTICAL, false);

    /**
     * Starts as true, so scrolling works as in LinearLayoutManager until setCanScroll(false) is
     * called.
     */
    private boolean canScroll = true;

    public VerticalScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public VerticalScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public VerticalScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static VerticalScrollLinearLayoutManager getInstance() {
        return instance;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * Both conditions must hold, so a horizontal manager stays false whatever canScroll is.
     */
    @Override
    public boolean canScrollVertically() {
        return canScroll && super.canScrollVertically();
    }
}
