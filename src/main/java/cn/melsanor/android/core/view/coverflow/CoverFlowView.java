/*
 * Lays out adapter items as a horizontal cover flow: the current item sits in a centered
 * rectangle, and its neighbors are shifted by one slot width, rotated, shrunk and faded by their
 * distance from center. A single pixel offset, mPositionOffset, carries drags, scroller animations
 * and flings. updateOffset folds that offset into the current index whenever it crosses a full
 * slot, and onLayout turns the index plus offset into child positions. Children are kept as a
 * contiguous run of adapter positions starting at mFirstViewIndex, so a child's index is its
 * position minus mFirstViewIndex. Layout adds missing views and recycles surplus ones through
 * RecycleBin, and the slot width comes from onSizeChanged.
 */
package cn.melsanor.android.core.view.coverflow;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.Scroller;

import cn.melsanor.android.ui.gallery.view.AbsGestureListener;

import com.nineoldandroids.view.ViewHelper;

import java.util.LinkedList;

public class CoverFlowView extends ViewGroup implements ViewPager.OnPageChangeListener {
    private static final String TAG = "CoverFlowView";
    private ListAdapter mAdapter;
    private int mCurrentViewIndex = 0;
    private Rect mFocusedViewRect = new Rect();
    private Rect mTmpRect = new Rect();
    /**
     * Scale drop for a view a full slot from center: at an offset equal to mMaxPositionOffset it
     * is drawn at 1 - 0.3 = 0.7 of its size, and alphaFactor likewise fades it to 0.1 opacity.
     */
    private float scaleFactor = 0.3f;
    private float alphaFactor = 0.9f;

    /**
     * Adapter position of child 0; -1 means no children have been added, which sends the next
     * layout through the first-layout branch.
     */
    private int mFirstViewIndex = -1;

    /**
     * Horizontal shift of the center view in pixels, positive to the right. It stays inside
     * (-mMaxPositionOffset, mMaxPositionOffset), except that it is clamped to exactly
     * ±mMaxPositionOffset when the first or last item is reached.
     */
    private int mPositionOffset;
    /**
     * One slot width, equal to the focused rectangle's width; it stays 0 until onSizeChanged runs.
     */
    private int mMaxPositionOffset;

    /**
     * Number of neighbors kept as children on each side of the current item, so after layout at
     * most 2 * limit + 1 children remain attached.
     */
    private int mBackgroundViewLimit = 1;
    private RecycleBin mRecycleBin = new RecycleBin();
    private Scroller mScroller;
    /**
     * Scroller x already applied through updateOffset; animations start at 0, so getCurrX() minus
     * this value is the step still to apply.
     */
    int lastScrollX;

    private AbsGestureListener gestureDetector;

    /**
     * 等scroll结束后微调位置
     */
    boolean smoothCenterOnScrollFinish = false;

    public CoverFlowView(Context context) {
        super(context);
        init();
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoverFlowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Needed so that getChildDrawingOrder is consulted and the center view draws on top.
        setChildrenDrawingOrderEnabled(true);
        mScroller = new Scroller(getContext());
        gestureDetector = new AbsGestureListener(getContext()) {
            @Override
            protected void onGestureDown(MotionEvent event) {
            }

            @Override
            protected void onGestureScroll(MotionEvent e2, float distanceX, float distanceY, boolean isScrollByMultipleFingers) {
                // The negated scroll distance goes straight into the offset; Math.ceil rounds
                // toward positive, so -2.7 becomes -2 and 2.3 becomes 3.
                updateOffset((int) Math.ceil(-distanceX));
            }

            @Override
            protected void onGesturePinch(MotionEvent event, float scale, float x, float y) {
            }

            @Override
            protected void onGestureDoubleTap(MotionEvent event) {
            }

            @Override
            protected void onGestureUpOrCancel(MotionEvent event, boolean isFlingPerformed, boolean isZooming) {
                // A fling starts its own animation that ends with smoothCenter, so only a plain
                // release snaps here.
                if (!isFlingPerformed) {
                    smoothCenter();
                }
            }

            @Override
            protected void onGestureFling(MotionEvent event, float velocityX, float velocityY) {
                smoothScrollByFling((int) velocityX);
            }
        };
    }

    /**
     * This is an identity comparison, so passing the same adapter again does not reset the
     * children even if its data changed.
     */
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != adapter) {
            mAdapter = adapter;
            reset();
            requestLayout();
        }
    }

    private void reset() {
        // Clearing the children and setting -1 sends the next layout through the first-layout
        // path. mCurrentViewIndex is kept while it is still within the new adapter's range.
        removeAllViews();
        mRecycleBin.clear();
        mFirstViewIndex = -1;
        // With an empty adapter getCount() - 1 is -1, and the outer max turns the index back to 0.
        mCurrentViewIndex = Math.max(0, Math.min(mCurrentViewIndex, getCount() - 1));
    }

    /**
     * Converts scroller motion into offset steps. Each frame applies the distance since the last
     * applied x, and the scroller is stopped early when updateOffset reports an end. Once the
     * scroller is idle, it runs the deferred centering if a fling or a smooth setCurrentItem
     * requested it.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();

        if (mScroller.computeScrollOffset()) {
            int scrollX = mScroller.getCurrX() - lastScrollX;

            Log.v(TAG, "computeScroll: scrollX " + scrollX);
            if (scrollX != 0) {
                if (updateOffset(scrollX)) {
                    // reach end
                    Log.v(TAG, "computeScroll: reach end, finish scroll");
                    mScroller.forceFinished(true);
                }

                // Advanced only when a step was applied, so a zero step leaves the base unchanged.
                lastScrollX = mScroller.getCurrX();
            }
            //This is to force another redraw to continue the scrolling of
            //left or right at every draw.
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (smoothCenterOnScrollFinish) {
            // Cleared before smoothCenter so that the snap animation it starts does not trigger
            // another centering when it ends.
            smoothCenterOnScrollFinish = false;
            smoothCenter();
        }
    }

    /**
     * Brings an out-of-range offset back by calling updateOffset with zero. Each call wraps one
     * slot while a neighbor exists, and at either end it clamps and returns true, which ends the
     * loop. Example: with max 300, offset -700 at index 2 of 10 becomes -400 at index 3, then -100
     * at index 4.
     */
    private void trimPositionOffset() {
        while (Math.abs(mPositionOffset) >= mMaxPositionOffset) {
            Log.w(TAG, "trimPositionOffset: trim position offset " + mPositionOffset);
            boolean result = updateOffset(0);
            if (result) break;
        }
    }

    /**
     * Snaps to the nearest slot. Past half a slot toward an existing neighbor, it scrolls the rest
     * of the way so that updateOffset switches items; otherwise it scrolls back to zero. Example:
     * with max 300, offset 200 at index 3 scrolls by 100, the offset reaches 300, and the view
     * moves to index 2 with offset 0; offset -100 scrolls back by +100.
     */
    private void smoothCenter() {
        Log.v(TAG, "smoothCenter");
        if (mPositionOffset != 0) {
            trimPositionOffset();
            if (mPositionOffset > mMaxPositionOffset / 2
                    && mCurrentViewIndex > 0) {
                // snap to previous
                if (mPositionOffset >= mMaxPositionOffset) {
                    throw new RuntimeException("smoothCenter: illegal mPositionOffset " + mPositionOffset);
                }
                smoothScroll(mMaxPositionOffset - mPositionOffset);
            } else if (mPositionOffset < -mMaxPositionOffset / 2
                    && mCurrentViewIndex < getCount() - 1) {
                // snap to next
                if (mPositionOffset <= -mMaxPositionOffset) {
                    throw new RuntimeException("smoothCenter: illegal mPositionOffset " + mPositionOffset);
                }
                smoothScroll(-mMaxPositionOffset - mPositionOffset);
            } else {
                // bounce back
                Log.v(TAG, "smoothCenter: bounce back");
                // Also reached at either end, where the offset was clamped to ±mMaxPositionOffset
                // and there is no neighbor to snap to.
                smoothScroll(0 - mPositionOffset);
            }
        }
    }

    private int getCount() {
        return mAdapter != null ? mAdapter.getCount() : 0;
    }

    /**
     * Starts a one-second animation of scrollX pixels from x 0, with lastScrollX reset to match.
     * Any running scroll is stopped first, so its remaining distance is dropped.
     */
    private void smoothScroll(int scrollX) {
        if (scrollX != 0) {
            mScroller.forceFinished(true);
            lastScrollX = 0;
            mScroller.startScroll(0, 0, scrollX, 0, 1000);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * The fling's x range is unbounded, so it ends only by decaying or when updateOffset hits an
     * end in computeScroll; the flag then centers the result.
     */
    private void smoothScrollByFling(int velocityX) {
        smoothCenterOnScrollFinish = true;
        mScroller.forceFinished(true);
        lastScrollX = 0;
        mScroller.fling(0, 0, velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Applies a pixel step and returns true only when the first or last item was reached. Crossing
     * a full slot moves the current index by one and keeps the remainder: with max 300, offset
     * -250 and step -100, newOffset -350 becomes -50 at the next index. A step larger than two
     * slots can leave the wrapped offset still beyond ±max, which trimPositionOffset handles.
     */
    private boolean updateOffset(int offsetX) {
        boolean reachEnd = false;
        int count = getCount();
        int newOffset = mPositionOffset + offsetX;
        if (newOffset <= -mMaxPositionOffset) {
            if (mCurrentViewIndex < count - 1) {
                // left most reached, snap to next
                mPositionOffset = newOffset + mMaxPositionOffset;
                // setCurrentItem with smooth false changes only the index and requests layout, so
                // mPositionOffset must be set before this call.
                setCurrentItem(mCurrentViewIndex + 1, false);
            } else {
                // last one reached
                Log.v(TAG, "updateOffset: reach right most");
                mPositionOffset = -mMaxPositionOffset;
                requestLayout();
                reachEnd = true;
            }
        } else if (newOffset >= mMaxPositionOffset) {
            if (mCurrentViewIndex > 0) {
                // right most reached, snap to previous
                mPositionOffset = newOffset - mMaxPositionOffset;
                setCurrentItem(mCurrentViewIndex - 1, false);
            } else {
                // first one reached
                Log.v(TAG, "updateOffset: reach left most");
                mPositionOffset = mMaxPositionOffset;
                requestLayout();
                reachEnd = true;
            }
        } else {
            mPositionOffset = newOffset;
            requestLayout();
        }
        return reachEnd;
    }

    /**
     * Either animates across the distance to position, letting computeScroll wrap the index one
     * slot at a time, or jumps there at once while keeping the current offset. Out-of-range
     * positions throw, including any position for an empty adapter.
     */
    public void setCurrentItem(int position, boolean smooth) {
        if (position < 0 || position >= getCount()) {
            throw new IndexOutOfBoundsException("setCurrentItem: position out of range"
                    + ", position " + position + " range[0, " + getCount() + ")");
        }
        if (mCurrentViewIndex == position) {
            Log.v(TAG, "setCurrentItem: same position");
            return;
        }

        if (smooth) {
            // Example: from index 2 to 4 with max 300 and offset -50, the scroll is -2 * 300 + 50
            // = -550. That brings the offset to -600, two slots left, ending at index 4 with
            // offset 0.
            int offset = -(position - mCurrentViewIndex) * mMaxPositionOffset - mPositionOffset;
            smoothCenterOnScrollFinish = true;
            smoothScroll(offset);
        } else {
            Log.v(TAG, "setCurrentItem: set to " + position);
            // mFirstViewIndex is not touched here; the next layout adds or recycles children
            // around the new index.
            mCurrentViewIndex = position;
            requestLayout();

            onPageSelected(mCurrentViewIndex);
        }
    }

    /**
     * Maps drawing step i to a child. Children left of center draw in order, those right of it
     * draw from the far end inward, and the center draws last. Example with five children and
     * center 2: steps 0 to 4 draw children 0, 1, 4, 3, 2.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // this call makes sure the center view is drawn above the rest.
        int ret = i;
        int centerIndex = mCurrentViewIndex - mFirstViewIndex;

        if (i == centerIndex) {
            ret = childCount - 1;
        } else if (i > centerIndex) {
            ret = centerIndex + (childCount - 1 - i);
        }

        return ret;
    }

    /**
     * Builds the child window first, because the foreground step sets mFirstViewIndex and the
     * background step depends on it. It then places only the center and its two direct neighbors.
     * The neighbor on the side the center moves toward stays one slot away, while the opposite
     * neighbor follows the offset: with max 300 and offset 100, the left view sits at -200 and the
     * right at 300.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.i(TAG, "onLayout: mPositionOffset " + mPositionOffset + " max " + mMaxPositionOffset);
        if (mAdapter != null && getCount() > 0) {
            prepareForegroundViewInLayout();
            prepareBackgroundViewsInLayout();

            // position views
            View leftView = getChildAt(mCurrentViewIndex - mFirstViewIndex - 1);
            View centerView = getChildAt(mCurrentViewIndex - mFirstViewIndex);
            View rightView = getChildAt(mCurrentViewIndex - mFirstViewIndex + 1);
            if (mPositionOffset > 0) {
                if (leftView != null) {
                    positionForegroundView(leftView, -mMaxPositionOffset + mPositionOffset);
                }
                if (rightView != null) {
                    positionForegroundView(rightView, mMaxPositionOffset);
                }
            } else {
                if (leftView != null) {
                    positionForegroundView(leftView, -mMaxPositionOffset);
                }
                if (rightView != null) {
                    positionForegroundView(rightView, mMaxPositionOffset + mPositionOffset);
                }
            }

            positionForegroundView(centerView, mPositionOffset);

            printViewGroupState();
        }
    }

    private void printViewGroupState() {
        Log.i(TAG, "in view group " + getChildCount()
                + " first " + mFirstViewIndex
                + " current " + mCurrentViewIndex);
    }

    /**
     * Children are measured here when added, bounded by the focused rectangle with AT_MOST specs.
     * They are added with layout requests suppressed because this runs during onLayout, and
     * children without params get MATCH_PARENT params.
     */
    private void addAndMeasureView(View child, int index) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        int childWidthSpec = MeasureSpec.makeMeasureSpec(mFocusedViewRect.width(), MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(mFocusedViewRect.height(), MeasureSpec.AT_MOST);
        child.measure(childWidthSpec, childHeightSpec);
        addViewInLayout(child, index, params, true);
    }

    /**
     * Ensures the current item has a child. On the first layout it adds that item as the only
     * child. Otherwise, if the index moved before child 0 or past the last child, every missing
     * position in between is filled so the children stay contiguous. Example: with children for
     * positions 3 to 5 and current 8, positions 6, 7 and 8 are added at the end.
     */
    private void prepareForegroundViewInLayout() {
        if (mFirstViewIndex < 0) {
            Log.v(TAG, "prepareForegroundViewInLayout: first layout...");
            if (getChildCount() > 0) {
                throw new RuntimeException("prepareForegroundViewInLayout: illegal state");
            }
            // layout just started, add current view to view group
            View currentView = mAdapter.getView(mCurrentViewIndex, null, this);
            if (currentView == null) throw new RuntimeException("prepareForegroundViewInLayout: getView returned null");
            Log.v(TAG, "prepareForegroundViewInLayout: add view " + mCurrentViewIndex + " to 0");
            addAndMeasureView(currentView, 0);
            mFirstViewIndex = mCurrentViewIndex;
        } else {
            int centerViewIndex = mCurrentViewIndex - mFirstViewIndex;
            if (centerViewIndex < 0) {
                for (int i = mFirstViewIndex - 1; i >= mCurrentViewIndex; --i) {
                    // The polled view, or null when the bin is empty, is handed to the adapter as
                    // the view to reuse.
                    View currentView = mAdapter.getView(i, mRecycleBin.poll(), this);
                    if (currentView == null) throw new RuntimeException("prepareForegroundViewInLayout: getView returned null");
                    Log.v(TAG, "prepareForegroundViewInLayout: add view " + i + " to 0");
                    addAndMeasureView(currentView, 0);
                    mFirstViewIndex = i;
                }
            } else if (centerViewIndex >= getChildCount()) {
                for (int i = mFirstViewIndex + getChildCount(); i <= mCurrentViewIndex; ++i) {
                    View currentView = mAdapter.getView(i, mRecycleBin.poll(), this);
                    if (currentView == null) throw new RuntimeException("prepareForegroundViewInLayout: getView returned null");
                    Log.v(TAG, "prepareForegroundViewInLayout: add view " + i + " to end");
                    addAndMeasureView(currentView, -1);
                }
            }
        }
    }

    /**
     * Offers children start through start + count - 1 to the bin before they are removed, since
     * the indexes refer to children still attached. It stops at the first refusal, so the
     * remaining views are simply dropped.
     */
    private void recycleViews(int start, int count) {
        int end = start + count;
        for (int i = start; i < end; ++i) {
            View view = getChildAt(i);
            if (!mRecycleBin.offer(view)) {
                break;
            }
        }
    }

    /**
     * Trims or grows each side so that mBackgroundViewLimit neighbors surround the current item,
     * stopping at adapter position 0 and at the last position. leftNeedCount is the number of
     * children left of center minus the limit: with current 5, first 3 and limit 1 it is 1, so
     * position 3 is recycled and removed and mFirstViewIndex becomes 4.
     */
    private void prepareBackgroundViewsInLayout() {
        if (mFirstViewIndex < 0 || mFirstViewIndex >= getCount()) {
            throw new IllegalStateException("illegal mFirstViewIndex");
        }

        int leftNeedCount = mCurrentViewIndex - mFirstViewIndex - mBackgroundViewLimit;
        if (leftNeedCount <= 0) {
            for (int i = 0; i < -leftNeedCount; ++i) {
                // add
                int firstIndex = mFirstViewIndex - 1;
                if (firstIndex < 0) {
                    break;
                }
                View currentView = mAdapter.getView(firstIndex, mRecycleBin.poll(), this);
                if (currentView == null) throw new RuntimeException("prepareBackgroundViewsInLayout: getView returned null");
                Log.v(TAG, "prepareBackgroundViewsInLayout: add view " + firstIndex + " to 0");
                addAndMeasureView(currentView, 0);
                mFirstViewIndex = firstIndex;
            }
        } else {
            // remove
            Log.v(TAG, "prepareBackgroundViewsInLayout: remove views " + (mCurrentViewIndex - mBackgroundViewLimit - leftNeedCount)
                    + "~" + (mCurrentViewIndex - mBackgroundViewLimit - 1));
            recycleViews(0, leftNeedCount);
            removeViewsInLayout(0, leftNeedCount);
            mFirstViewIndex = mFirstViewIndex + leftNeedCount;
        }

        // Recomputed after the left side changed, since mFirstViewIndex and the child count may
        // differ now.
        int currentEndIndex = mFirstViewIndex + getChildCount() - 1;
        int rightNeedCount = currentEndIndex - mCurrentViewIndex - mBackgroundViewLimit;
        if (rightNeedCount <= 0) {
            for (int i = 0; i < -rightNeedCount; ++i) {
                // add
                int viewToLoad = mFirstViewIndex + getChildCount();
                if (viewToLoad >= mAdapter.getCount()) {
                    break;
                }
                View currentView = mAdapter.getView(viewToLoad, mRecycleBin.poll(), this);
                if (currentView == null) throw new RuntimeException("prepareBackgroundViewsInLayout: getView returned null");
                Log.v(TAG, "prepareBackgroundViewsInLayout: add view " + viewToLoad + " to end");
                addAndMeasureView(currentView, -1);
            }
        } else {
            // remove
            Log.v(TAG, "prepareBackgroundViewsInLayout: remove views " + (mCurrentViewIndex + mBackgroundViewLimit + 1)
                    + "~" + (mCurrentViewIndex + mBackgroundViewLimit + 1 + rightNeedCount - 1));
            // This is the first child past the allowed right neighbors: with current 5, first 4
            // and limit 1, that is child 3, position 7.
            recycleViews(mCurrentViewIndex - mFirstViewIndex + 1 + mBackgroundViewLimit, rightNeedCount);
            removeViewsInLayout(mCurrentViewIndex - mFirstViewIndex + 1 + mBackgroundViewLimit, rightNeedCount);
        }
    }

    /**
     * Places the child in the focused rectangle shifted by offsetX, and scales rotation, size and
     * opacity linearly with the distance. Example: at half a slot to the left it turns 22.5
     * degrees, scales to 0.85 and fades to 0.55; at a full slot it reaches 45 degrees, 0.7 and
     * 0.1. Views beyond one slot are left unchanged.
     */
    private void positionForegroundView(View child, int offsetX) {
        if (child == null) return;
        int absOffsetX = Math.abs(offsetX);
        if (absOffsetX > mMaxPositionOffset) {
            Log.e(TAG, "positionForegroundView: offset exceed, " + offsetX + " max " + mMaxPositionOffset);
            return;
        }

        mTmpRect.set(mFocusedViewRect);
        mTmpRect.offset(offsetX, 0);
        child.layout(mTmpRect.left, mTmpRect.top, mTmpRect.right, mTmpRect.bottom);

        // Both branches use the center pivot and only the rotation sign differs, so left and right
        // views turn in opposite directions.
        if (offsetX < 0) {
            ViewHelper.setPivotX(child, mFocusedViewRect.width() / 2);
            ViewHelper.setPivotY(child, mFocusedViewRect.height() / 2);
            ViewHelper.setRotationY(child, absOffsetX * 45 * 1.0f / mMaxPositionOffset);
            ViewHelper.setScaleX(child, 1 - scaleFactor * absOffsetX / mMaxPositionOffset);
            ViewHelper.setScaleY(child, 1 - scaleFactor * absOffsetX / mMaxPositionOffset);
            ViewHelper.setAlpha(child, 1 - alphaFactor * absOffsetX / mMaxPositionOffset);
        } else {
            ViewHelper.setPivotX(child, mFocusedViewRect.width() / 2);
            ViewHelper.setPivotY(child, mFocusedViewRect.height() / 2);
            ViewHelper.setRotationY(child, absOffsetX * -45 * 1.0f / mMaxPositionOffset);
            ViewHelper.setScaleX(child, 1 - scaleFactor * absOffsetX / mMaxPositionOffset);
            ViewHelper.setScaleY(child, 1 - scaleFactor * absOffsetX / mMaxPositionOffset);
            ViewHelper.setAlpha(child, 1 - alphaFactor * absOffsetX / mMaxPositionOffset);
        }
    }

    /**
     * The focused rectangle is the middle third of the width and the middle half of the height: a
     * 900 by 600 view gives (300, 150, 600, 450) and a slot width of 300. mPositionOffset is not
     * rescaled.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w != oldw || h != oldh) {
            final int totalWidth = getWidth();
            final int totalHeight = getHeight();

            mFocusedViewRect.set(totalWidth / 3, totalHeight / 4,
                    totalWidth * 2 / 3, totalHeight * 3 / 4);
            mMaxPositionOffset = mFocusedViewRect.width();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Returns true for every event, so this view keeps receiving the rest of the gesture after the
     * down event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        gestureDetector.onTouch(this, event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Called from setCurrentItem after a jump; the body is empty.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * First-in first-out store of detached children. It accepts a view while it holds at most
     * five, so it caps at six, and poll returns null once it is empty.
     */
    class RecycleBin {
        private LinkedList<View> mRemovedViews;

        public RecycleBin() {
            mRemovedViews = new LinkedList<View>();
        }

        public boolean offer(View v) {
            boolean ret = true;
            if (mRemovedViews.size() > 5) {
                ret = false;
            } else {
                mRemovedViews.offer(v);
            }
            return ret;
        }

        public View poll() {
            return mRemovedViews.poll();
        }

        public void clear() {
            mRemovedViews.clear();
        }
    }
}
