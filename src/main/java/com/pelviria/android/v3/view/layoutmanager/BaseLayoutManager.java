/*
 * Lays out RecyclerView items along a horizontal track and keeps the scroll state in one float,
 * scrollOffset. Position i sits at i * itemSpacing (negated when reverseLayout is set), and a
 * view's offset is that value minus scrollOffset. onLayoutChildren and scrollHorizontallyBy both
 * call layoutItems, which recycles views past the bounds, adds missing ones and places each one
 * through layoutItem. Subclasses override the calItemLeft, calItemTop and transformItem hooks, and
 * supply the spacing and initial placement. In loop mode, positions run past the adapter range and
 * map back to adapter indices, and the offset jumps back once either end is reached. A requested
 * or restored position is held until the next layout applies it.
 */
package com.pelviria.android.v3.view.layoutmanager;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义横向滚动布局管理器
 */
public abstract class BaseLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Size of the item at position 0, measured on the first layout and used for every item.
     */
    protected int itemWidth;
    protected int itemHeight;
    /**
     * Margins that centre an item of that size in the available area; a view offset of zero puts
     * an item at the centre.
     */
    protected int offsetX;
    protected int offsetY;
    /**
     * Offset distance between neighbouring positions, supplied by the subclass; every index
     * calculation divides by it.
     */
    protected float itemSpacing;
    /**
     * Current scroll position in offset units: 0 is position 0, and in normal layout it grows by
     * itemSpacing for each item scrolled.
     */
    protected float scrollOffset;
    OnPageChangeListener pageChangeListener;
    /**
     * Position to show at the next layout, set by scrollToPosition or by restored state; it is
     * cleared after a pass that is not a pre-layout.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;
    private SavedState pendingState = null;
    /**
     * When true, scroll bar values are in offset units; when false, they are in whole items.
     */
    private boolean countScrollMode = true;
    private boolean loop = false;
    private boolean reverseLayout;

    public BaseLayoutManager(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
        // Auto-measure lets RecyclerView size itself from its children when its own size is
        // wrap_content.
        this.setAutoMeasureEnabled(true);
    }

    public BaseLayoutManager() {this(false);}

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler,
                                 RecyclerView.State state) {
        // An empty adapter recycles everything and resets the offset, so a later non-empty adapter
        // starts at position 0.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollOffset = 0;
            return;
        }
        if (getChildCount() == 0) {

            // This runs only when there are no children. Position 0 is measured to get the item
            // size and the centring, so items of other sizes are still placed in this one slot
            // size.
            View scrap = recycler.getViewForPosition(0);
            measureChildWithMargins(scrap, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(scrap);
            itemHeight = getDecoratedMeasuredHeight(scrap);
            offsetX = (getAvailableWidth() - itemWidth) / 2;
            offsetY = (getAvailableHeight() - itemHeight) / 2;

            itemSpacing = getItemSpacing();

            initItemPosition();
        }
        // Restored state overrides the direction and the pending position; the pending position is
        // then turned into an offset.
        if (pendingState != null) {
            reverseLayout = pendingState.reverseLayout;
            pendingPosition = pendingState.position;
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = reverseLayout ? pendingPosition * -itemSpacing : pendingPosition * itemSpacing;
        }
        // All views are scrapped and laid out again from the clamped offset, so a pending position
        // past the end lands on the last item.
        detachAndScrapAttachedViews(recycler);
        clampOffset();
        layoutItems(recycler, state);

        // A pre-layout pass keeps the pending position, so the real pass that follows applies it
        // too.
        if (!state.isPreLayout()) {
            pendingPosition = RecyclerView.NO_POSITION;
        }
        pendingState = null;
    }

    private float getPositionOffset(int position) {
        // For example, with spacing 300, position 2 sits at 600, or at -600 when reversed.
        return reverseLayout ? position * -itemSpacing : position * itemSpacing;
    }

    @Override
    public View findViewByPosition(int position) {
        final int childCount = getChildCount();
        if (childCount == 0) {
            return null;
        }
        // The fast path assumes children hold consecutive adapter positions starting with child 0;
        // if the guess fails, the framework search is used.
        int firstVisiblePosition = getPosition(getChildAt(0));
        int i = position - firstVisiblePosition;
        if (i >= 0 && i < childCount) {
            final View candidate = getChildAt(i);
            if (getPosition(candidate) == position) {
                return candidate;
            }
        }
        return super.findViewByPosition(position);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Old views belong to the previous adapter, so they are dropped and scrolling restarts at
        // 0.
        removeAllViews();
        scrollOffset = 0;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState();
        // Only the current index and the direction are saved; the exact offset within an item is
        // not kept.
        state.position = getCurrentIndex();
        state.reverseLayout = reverseLayout;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof SavedState) {
            // The state is copied here and applied in the next onLayoutChildren.
            pendingState = new SavedState((SavedState) parcelable);
            requestLayout();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                                             RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void scrollToPosition(int position) {
        this.pendingPosition = position;
        // The offset is set at once but not clamped until layout; pendingPosition makes the next
        // layout compute it again.
        scrollOffset = reverseLayout ? position * -itemSpacing : position * itemSpacing;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return BaseLayoutManager.this.getScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Does the same scroll as smoothScrollToPosition but can be called directly with the
     * RecyclerView to scroll.
     */
    public void smoothScroll(RecyclerView recyclerView, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return BaseLayoutManager.this.getScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public PointF getScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        final int firstChildPos = getPosition(getChildAt(0));
        // The vector points left (-1 / scale) when the target is before the first child in normal
        // layout, or after it in reverse layout; otherwise it points right.
        final float direction = targetPosition < firstChildPos == (reverseLayout ? false : true) ? -1f / getScaleFactor() : 1f / getScaleFactor();

        return new PointF(direction, 0);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        // With countScrollMode off, the scroll bar counts whole items: the offset is the current
        // index (counted from the far end when reversed), the extent is 1 and the range is the
        // item count.
        if (!countScrollMode) {
            return reverseLayout ? (getItemCount() - getCurrentIndex() - 1) : getCurrentIndex();
        } else if (reverseLayout) {
            // Reverse offsets are negative, so adding |minOffset| turns them into a distance
            // starting at 0.
            return (int) (Math.abs(getMinOffset()) + scrollOffset) ;
        } else {
            return (int) scrollOffset ;
        }
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        if (!countScrollMode) {
            return 1;
        } else if (reverseLayout) {
            return (int) Math.abs(getMinOffset() / getItemCount()) ;
        } else {
            // The range is divided by the item count: 5 items spaced 300 give a range of 1200 and
            // an extent of 240.
            return (int) (getMaxOffset() / getItemCount()) ;
        }
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        if (!countScrollMode) {
            return getItemCount();
        } else if (reverseLayout) {
            return (int) Math.abs(getMinOffset()) ;
        } else {
            return (int) getMaxOffset() ;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx,
                                    RecyclerView.Recycler recycler,
                                    RecyclerView.State state) {
        if ((getChildCount() == 0) || (dx == 0)) {
            return 0;
        }
        // The touch distance is divided by the scale factor to get offset units.
        float nextOffset = dx / getScaleFactor() + scrollOffset;
        // Without loop, a step below the minimum is refused completely, while a step past the
        // maximum is cut to what remains. For example, at offset 1100 with a maximum of 1200, dx
        // 250 becomes 100.
        if (!loop && nextOffset < getMinOffset()) {
            dx = 0;
        } else if (!loop && nextOffset > getMaxOffset()) {
            dx = (int) ((getMaxOffset() - scrollOffset) * getScaleFactor());
        }

        float change = dx / getScaleFactor();
        scrollOffset += change;

        // Existing children are shifted by the same change before layoutItems recycles and adds
        // views, so views already on screen move with the scroll.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            float viewOffset = getViewOffset(v) - change;
            layoutItem(v, viewOffset);
        }

        layoutItems(recycler, state);

        // The returned value tells RecyclerView how much of dx was actually used.
        return dx;
    }

    private void layoutItems(RecyclerView.Recycler recycler,
                             RecyclerView.State state) {
        // Pre-layout passes place nothing.
        if (state.isPreLayout()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is tested at the offset of its adapter position and recycled once it
            // leaves the bounds.
            float viewOffset = getPositionOffset(getPosition(child)) - scrollOffset;
            if (isOutOfBounds(viewOffset)) {
                removeAndRecycleView(child, recycler);
            }
        }


        int currentIndex = getCurrentIndex();
        // The window covers as many spacings as fit between the current item and each bound, plus
        // one extra position. For example, index 3, spacing 300, the current item at offset 0 and
        // bounds -700 and 800 give startPos -1 and an exclusive endPos 6 before clamping.
        int startPos = (int) (currentIndex - Math.abs(((getPositionOffset(currentIndex) - scrollOffset) - getLeftBound()) / itemSpacing)) - 1;
        int endPos = (int) (currentIndex + Math.abs(((getPositionOffset(currentIndex) - scrollOffset) - getRightBound()) / itemSpacing)) + 1;

        if (startPos < 0 && !loop) {
            startPos = 0;
        }
        int itemCount = getItemCount();
        if (endPos > itemCount && !loop) {
            endPos = itemCount;
        }

        // Positions already shown are skipped through findViewByPosition, and positions still
        // outside the bounds are skipped too.
        for (int i = startPos; i < endPos; i++) {
            if (isOutOfBounds(getPositionOffset(i) - scrollOffset)) {
                continue;
            }
            int indexInAdapter;
            // Virtual positions wrap into the adapter range: with 5 items, 7 maps to 2, -1 maps to
            // 4 and -5 maps to 0, because a zero remainder counts as a full turn.
            if (i >= itemCount) {
                indexInAdapter = i % itemCount;
            } else if (i < 0) {
                int mod = (-i) % itemCount;
                if (mod == 0) {
                    mod = itemCount;
                }
                indexInAdapter = itemCount - mod;
            } else {
                indexInAdapter = i;
            }

            View scrap = findViewByPosition(i);
            if (scrap == null) {
                scrap = recycler.getViewForPosition(indexInAdapter);
                measureChildWithMargins(scrap, 0, 0);
                addView(scrap);
                // Recycled views may keep rotation, scale or alpha from an earlier transformItem,
                // so they are reset before layoutItem applies new values.
                resetViewTransform(scrap);
                layoutItem(scrap, getPositionOffset(i) - scrollOffset);
            }
        }

        // In loop mode, when the current index reaches 0 or itemCount + 1, the offset jumps to
        // itemCount or 1 and the views are rebuilt there, so scrolling can continue without end.
        if (loop) {
            if (getCurrentIndex() == 0) {
                removeAndRecycleAllViews(recycler);
                resetToPosition(itemCount, recycler, state);
            } else if (getCurrentIndex() == itemCount + 1) {
                removeAndRecycleAllViews(recycler);
                resetToPosition(1, recycler, state);
            }
        }
    }

    private void resetToPosition(int position,
                                 RecyclerView.Recycler recycler,
                                 RecyclerView.State state) {
        // The nested layout runs only once: for a non-empty adapter, neither itemCount nor 1
        // equals 0 or itemCount + 1.
        scrollOffset = reverseLayout ? position * -itemSpacing : position * itemSpacing;
        layoutItems(recycler, state);
    }

    private boolean isOutOfBounds(float viewOffset) {
        // Bounds are measured from the centred slot: a view is out when it lies wholly left of the
        // padding or starts beyond the available width.
        return viewOffset > getRightBound() || viewOffset < getLeftBound();
    }

    private void clampOffset() {
        if (scrollOffset < getMinOffset()) {
            scrollOffset = getMinOffset();
        }
        if (scrollOffset > getMaxOffset()) {
            scrollOffset = getMaxOffset();
        }
    }

    private void resetViewTransform(View v) {
        v.setRotation(0);
        v.setRotationY(0);
        v.setRotationX(0);
        v.setScaleX(1);
        v.setScaleY(1);
        v.setAlpha(1);
    }

    private float getMaxOffset() {
        // Normal layout scrolls upward from 0. Without loop, 5 items spaced 300 give a maximum of
        // 1200; with loop the maximum is 1800, which leaves room for the extra position at each
        // end.
        if (reverseLayout) {
            return 0;
        }
        return (loop ? (getItemCount() + 1) : getItemCount() - 1) * itemSpacing;
    }

    private float getMinOffset() {
        // Reverse layout mirrors the range into negative offsets, with 0 as the maximum.
        if (!reverseLayout) {
            return 0;
        }
        return -(loop ? (getItemCount() + 1) : getItemCount() - 1) * itemSpacing;
    }

    /**
     * calItemLeft sets the horizontal place. calItemTop shifts the item vertically.
     * Subclasses override both.
     */
    private void layoutItem(View child, float viewOffset) {
        int itemLeft = calItemLeft(viewOffset);
        int itemTop = calItemTop(viewOffset);

        // With the default hooks, an offset of 150 and offsetX 100 give left 250, and the item
        // keeps its measured size.
        int left = itemLeft + offsetX;
        int top = itemTop + offsetY;
        int right = itemLeft + offsetX + itemWidth;
        int bottom = itemTop + offsetY + itemHeight;

        layoutDecorated(child, left, top, right, bottom);
        transformItem(child, viewOffset);
    }

    protected int calItemLeft(float viewOffset) {
        return (int) viewOffset;
    }

    protected int calItemTop(float viewOffset) {
        return 0;
    }

    protected int getAvailableWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    protected int getAvailableHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    protected float getRightBound() {
        // Offsets are measured from the centred slot, so the right edge of the available area is
        // at the width minus offsetX.
        return getAvailableWidth() - offsetX;
    }

    protected float getLeftBound() {
        return -itemWidth - getPaddingLeft() - offsetX;
    }

    protected float getViewOffset(View view) {
        // Reverses the default left calculation in layoutItem; scrollHorizontallyBy uses it to
        // shift views that are already attached.
        return view.getLeft() - offsetX;
    }

    protected float getScaleFactor() {
        // A subclass can return another value to change how many pixels of scroll move one offset
        // unit.
        return 1F;
    }

    public int getRealPosition() {
        // Maps a loop index back into the adapter range: with 5 items, index 5 gives 0 and -1
        // gives 4. Outside loop mode the index is returned unchanged.
        int currentIndexFix = getCurrentIndex();
        if (loop && currentIndexFix >= getItemCount()) {
            currentIndexFix -= getItemCount();
        } else if (loop && currentIndexFix < 0) {
            currentIndexFix += getItemCount();
        }
        return currentIndexFix;
    }

    protected abstract float getItemSpacing();

    protected abstract void transformItem(View itemView, float viewOffset);

    protected abstract void initItemPosition();

    private int getCurrentIndex() {
        // Rounds to the nearest position: with spacing 300, offset 450 gives index 2 and offset
        // 449 gives index 1.
        return Math.round(Math.abs(scrollOffset) / itemSpacing);
    }

    public int getCurrentScrollOffset() {
        // Gives the distance from the current offset to the nearest position, scaled to pixels.
        // For example, spacing 300 and offset 350 give index 1 and 300 - 350 = -50.
        float scrollOffset = (reverseLayout ? -itemSpacing : itemSpacing) * getCurrentIndex() - this.scrollOffset;
        return (int) (scrollOffset * getScaleFactor());
    }

    public void setPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * 是否为循环滚动
     *
     * @param loop
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setCountScrollMode(boolean countScrollMode) {
        this.countScrollMode = countScrollMode;
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
        // Requests a layout, where clampOffset brings the old offset into the new direction's
        // range.
        requestLayout();
    }

    public boolean isReverseLayout() {
        return reverseLayout;
    }

    public boolean isCountScrollMode() {
        return countScrollMode;
    }


    private static class SavedState implements Parcelable {
        int position;
        boolean reverseLayout;

        SavedState() {
        }

        SavedState(Parcel in) {
            position = in.readInt();
            // The flag is stored as an int and is read in the same order as it is written, after
            // position.
            reverseLayout = in.readInt() == 1;
        }

        public SavedState(SavedState other) {
            position = other.position;
            reverseLayout = other.reverseLayout;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(position);
            dest.writeInt(reverseLayout ? 1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position);
    }
}
