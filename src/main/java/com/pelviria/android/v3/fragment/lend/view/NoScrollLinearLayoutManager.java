/*
 * A LinearLayoutManager whose constructors pass their arguments straight through, differing only
 * in the vertical scroll check. With the default vertical orientation the list cannot scroll at
 * all.
 */
package com.pelviria.android.v3.fragment.lend.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * 该LayoutManager使RecyclerView禁止纵向滑动
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // Horizontal scrolling is untouched; canScrollHorizontally still comes from
        // LinearLayoutManager.
        return false;
    }
}
