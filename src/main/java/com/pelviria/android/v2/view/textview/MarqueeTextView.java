/*
 * PelviriaTextView that always reports itself as focused. TextView checks focus before running
 * marquee scrolling, so the marquee can move while another view holds focus.
 */
package com.pelviria.android.v2.view.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 始终视为获得焦点的 TextView，便于跑马灯滚动
 */
public class MarqueeTextView extends PelviriaTextView {

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
