/*
 * getItemOffsets reserves room for the divider next to each item that should have one, and onDraw
 * paints the drawable into that room. Both ask hasDivider, so the gaps and the drawn lines match.
 * Nothing is reserved or drawn until setDrawable supplies a drawable.
 */
package com.pelviria.android.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between the items of a list: under each item when vertical (orientation 1), to the right
 * of each when horizontal (0); after the last item only when drawLast is set.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Any value other than VERTICAL is handled as horizontal.
     */
    private final int orientation;
    private final boolean drawLast;
    private Drawable divider;

    public DividerItemDecoration(Context context, int orientation, boolean drawLast) {
        this.orientation = orientation;
        this.drawLast = drawLast;
    }

    /**
     * Changing the drawable does not itself trigger a relayout or redraw.
     */
    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    /**
     * Uses the adapter position, so with 5 items positions 0 to 3 get a divider, and position 4
     * gets one only when drawLast is set.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        if (divider == null) {
            return false;
        }
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        return drawLast || position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == VERTICAL) {
                int top = child.getBottom();
                // Spans the list's width inside its padding, starting at the child's bottom edge,
                // which is the space getItemOffsets left below it.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                // Mirror case: the full height inside the padding, starting at the child's right
                // edge.
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
