package com.pelviria.android.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List shown in full inside a scrolling page: it measures to the height of all its rows instead
 * of scrolling on its own.
 */
public class PelviriaListView extends ListView {

    public PelviriaListView(Context context) {
        super(context);
    }

    public PelviriaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PelviriaListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
