package com.pelviria.android.view;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * The app's pull-to-refresh layout: the support one, with the spinner's travel and the touch slop
 * before a pull starts settable.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    private final int defaultEndOffset;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultEndOffset = getProgressViewEndOffset();
    }

    /**
     * Shows or hides the spinner; it comes down from start to offset pixels past its usual resting
     * place.
     */
    public void setRefreshingWithOffset(int start, boolean refreshing, int offset) {
        setProgressViewOffset(false, start, defaultEndOffset + offset);
        setRefreshing(refreshing);
    }

    /** The distance a finger must move before the layout takes the gesture as a pull. */
    public void setScaledTouchSlop(int touchSlop) {
        try {
            Field field = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mTouchSlop");
            field.setAccessible(true);
            field.setInt(this, touchSlop);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
