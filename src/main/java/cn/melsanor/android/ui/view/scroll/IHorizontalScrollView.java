/*
 * A horizontal scroll view that leaves all scrolling, measuring and touch handling to
 * HorizontalScrollView.
 */
package cn.melsanor.android.ui.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The library's base of horizontal scroll views.
 */
public class IHorizontalScrollView extends HorizontalScrollView {

    /**
     * Each constructor passes its arguments straight to the platform view and adds no state.
     */
    public IHorizontalScrollView(Context context) {
        super(context);
    }

    public IHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
