/*
 * Lays out adapter items of one size in a single horizontal row and scrolls them sideways.
 * onLayoutChildren measures position 0 once to get the width and height used for every item,
 * builds itemOffsets, turns any pending position into a scrollOffset and then calls layoutItems.
 * Both ways of scrolling change scrollOffset and then lay out again: touch goes through
 * scrollHorizontallyBy, and animation goes through animateScrollTo and requestLayout. scrollOffset
 * is the state the two paths share. A position requested before the first layout waits in
 * pendingScrollPosition and is applied on that layout.
 */
package com.pelviria.android.v3.view.layoutmanager;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelviria.android.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Gap in pixels before the first item and between neighbours; set to 15 dp on the first
     * layout.
     */
    protected int itemSpacing = 0;

    /**
     * Size of position 0, measured once and reused for every position.
     */
    protected int itemWidth;
    protected int itemHeight;

    protected int centerLeft;
    protected int centerTop;
    /**
     * How far the row has scrolled right, in pixels; an item is drawn at its itemOffsets entry
     * minus this value.
     */
    protected int scrollOffset;

    /**
     * Left edge of each position in scroll space, before scrollOffset is subtracted. It is rebuilt
     * whenever the item count changes.
     */
    protected List<Integer> itemOffsets = new ArrayList<>();

    /**
     * Position to bring into view on the next layout; 0 means no request.
     */
    private int pendingScrollPosition = 0;

    public void setPendingScrollPosition(int pendingScrollPosition) {
        this.pendingScrollPosition = pendingScrollPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items the scroll resets and all views go back to the recycler.
        if (getItemCount() == 0) {
            scrollOffset = 0;
            detachAndScrapAttachedViews(recycler);
        } else {
            // Position 0 is measured only when nothing is attached, then scrapped so layoutItems
            // can take it back from the recycler.
            if (getChildCount() == 0) {
                View scrap = recycler.getViewForPosition(0);
                addView(scrap);
                measureChildWithMargins(scrap, 0, 0);
                itemWidth = getDecoratedMeasuredWidth(scrap);
                itemHeight = getDecoratedMeasuredHeight(scrap);
                centerLeft = (getContentWidth() - itemWidth) / 2;
                centerTop = (getContentHeight() - itemHeight) / 2;
                itemSpacing = UiUtils.dpToPx(15);
                detachAndScrapView(scrap, recycler);
            }
            // Offsets grow by item width plus spacing: with a 100 px item and 40 px spacing the
            // left edges are 40, 180, 320 and so on.
            int currentOffset = itemSpacing;
            if (itemOffsets.size() != getItemCount()) {
                itemOffsets.clear();
                for (int position = 0; position < getItemCount(); position++) {
                    itemOffsets.add(currentOffset);
                    currentOffset += itemWidth + itemSpacing;
                }
            }

            // The request is cleared after use so later layouts keep the current scroll.
            if (pendingScrollPosition != 0) {
                scrollOffset = computeScrollOffsetForPosition(pendingScrollPosition);
                pendingScrollPosition = 0;
            }

            // dx 0 makes layoutItems append children in position order.
            layoutItems(recycler, state, 0);
        }

    }

    /**
     * Recycles the children that left the visible area and lays out the visible items.
     */
    private void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state, int dx) {
        // Children whose left edge has moved outside the kept range are recycled before the rest
        // are scrapped.
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            View child = getChildAt(childIndex);
            int position = getPosition(child);
            boolean isOutOfBounds = isOutOfBounds(itemOffsets.get(position) - scrollOffset);
            if (isOutOfBounds) {
                removeAndRecycleView(child, recycler);
            }
        }

        // Every remaining child is scrapped so the loop below can re-add each visible position
        // from the scrap in order.
        detachAndScrapAttachedViews(recycler);
        for (int index = 0; index < getItemCount(); index++) {
            int offset = itemOffsets.get(index);
            boolean isOutOfBounds = isOutOfBounds(offset - scrollOffset);

            if (!isOutOfBounds) {
                View child = recycler.getViewForPosition(index);
                measureChildWithMargins(child, 0, 0);
                // When scrolling left (dx < 0) each child is inserted at index 0, otherwise
                // appended.
                if (dx >= 0) {
                    addView(child);
                } else {
                    addView(child, 0);
                }
                // Top is fixed at 1 px; left is the offset minus scrollOffset, so a scrollOffset
                // of 220 puts the item at offset 320 at x = 100.
                layoutDecorated(child, offset - scrollOffset, 1,
                        offset + itemWidth - scrollOffset, 1 + itemHeight);
            }
        }
    }

    protected int getContentWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    protected int getContentHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    // true when an item at this offset lies completely outside the visible area
    private boolean isOutOfBounds(float offset) {
        // Keeps left edges from -itemWidth to contentWidth + itemWidth: with a 300 px content
        // width and 100 px items, edges from -100 to 400 stay laid out.
        return offset > (getContentWidth() + itemWidth) || offset < -itemWidth;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // No offsets means no layout has run yet, so nothing scrolls.
        if (itemOffsets.isEmpty()) {
            return 0;
        }
        scrollOffset += dx;

        // clamp the offset to the scrollable range
        if (scrollOffset < 0 ||
                scrollOffset > itemOffsets.get(itemOffsets.size() - 1) - getContentWidth() + itemWidth) {
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }

            // The upper limit leaves one spacing after the last item: 5 items of 100 px, 40 px
            // spacing and a 300 px content width give a last offset of 600 and a max of 600 - 300
            // + 100 + 40 = 440.
            int max = itemOffsets.get(itemOffsets.size() - 1) - getContentWidth() + itemWidth + itemSpacing;
            if (scrollOffset > max) {
                scrollOffset = max;
            }
        }

        layoutItems(recycler, state, dx);
        return dx;
    }


    public void animateToPosition(int position) {
        // With fewer than 3 items there is no animation and no pending request.
        if (getItemCount() < 3) {
            return;
        }

        // Before the first layout the position is stored and applied by onLayoutChildren without
        // animation.
        if (itemOffsets.size() == 0) {
            //need to layout first!
            pendingScrollPosition = position;
            return;
        }
        pendingScrollPosition = 0;
        int scrollTo;
        // The first item scrolls to 0 and the last to the same maximum used by
        // scrollHorizontallyBy. Any other item is centered on the full view width: p * itemWidth +
        // (p + 1) * itemSpacing is its offset, plus half the item width minus half the view width.
        // With 100 px items, 40 px spacing and a 300 px view, position 2 gives 220, placing it at
        // 100..200.
        if (position == 0) {
            scrollTo = 0;
            animateScrollTo(scrollOffset, scrollTo);
        } else if (getItemCount() - 1 == position) {
            scrollTo = itemOffsets.get(itemOffsets.size() - 1) - getContentWidth() + itemWidth + itemSpacing;

            animateScrollTo(scrollOffset, scrollTo);
        } else {
            scrollTo = position * itemWidth + (position + 1) * itemSpacing + itemWidth / 2 - getWidth() / 2;

            animateScrollTo(scrollOffset, scrollTo);
        }


    }

    /**
     * Same three cases as animateToPosition, returned instead of animated; 0 when no layout has
     * run yet or there are fewer than 3 items.
     */
    public int computeScrollOffsetForPosition(int position) {
        if (itemOffsets.size() == 0) {
            return 0;
        }
        if (getItemCount() < 3) {
            return 0;
        }
        int scrollTo;
        if (position == 0) {
            scrollTo = 0;
        } else if (getItemCount() - 1 == position) {
            scrollTo = itemOffsets.get(itemOffsets.size() - 1) - getContentWidth() + itemWidth + itemSpacing;
        } else {
            scrollTo = position * itemWidth + (position + 1) * itemSpacing + itemWidth / 2 - getWidth() / 2;
        }
        return scrollTo;
    }

    /**
     * The animator most recently started by animateScrollTo.
     */
    ValueAnimator scrollAnimator;

    /**
     * Animates scrollOffset from scrollPoint to endValue over 300 ms; each frame sets the offset
     * and requests a layout, which reruns onLayoutChildren and layoutItems with the new value.
     */
    public void animateScrollTo(int scrollPoint, final int endValue) {
        if (scrollPoint == endValue) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(scrollPoint, endValue);
        scrollAnimator.setDuration(300);
        scrollAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        scrollOffset = (Integer) animation.getAnimatedValue();
                        requestLayout();
                        if (scrollOffset == endValue) {
                            requestLayout();
                        }
                    }
                });
        scrollAnimator.start();
    }


}
