/*
 * A GridLayoutManager whose constructors pass their arguments straight through and whose only
 * change is refusing vertical scrolling. In a vertical grid the RecyclerView then never scrolls by
 * itself.
 */
package com.pelviria.android.v3.fragment.lend.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public NoScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false makes RecyclerView ignore vertical drags and flings; horizontal
        // scrolling still follows GridLayoutManager.
        return false;
    }
}
