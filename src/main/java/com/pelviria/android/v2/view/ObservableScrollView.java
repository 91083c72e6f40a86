/*
 * A ScrollView that reports every scroll-position change to one listener, and that does not scroll
 * on its own to bring a child rectangle, such as a focused child, into view.
 */
package com.pelviria.android.v2.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView增加滚动监听回调
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 滚动回调接口
    public static interface ScrollListener {
        void onScrollChange(ObservableScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    // 滚动监听回调
    private ScrollListener scrollListener = null;

    /**
     * Holds a single listener; a new one replaces the old, and null stops the callbacks.
     */
    public void setScrollViewListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);

        if (scrollListener != null) {
            // Called after super, so the reported positions match the view's updated scroll state.
            scrollListener.onScrollChange(this, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // ScrollView uses this value to scroll a requested or focused child rectangle on screen;
        // returning 0 keeps the current position in all those cases.
        return 0;
    }
}
