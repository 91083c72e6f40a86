/*
 * A ScrollView that can be told to ignore touch input and can animate to a target scroll position
 * over a chosen duration. smoothScrollTo starts mScroller and requests a frame. Each redraw then
 * calls computeScroll, which advances mScroller, applies its position with scrollTo and requests
 * the next frame until mScroller reports the animation is done. The touch flag is read by both
 * touch handlers, so clearing it turns off finger scrolling entirely.
 */
package cn.melsanor.android.view.scrollview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 兼容版ScrollView，增加平滑滚动并可禁用触屏事件；
 */
public class ScrollViewCompat extends ScrollView {

    /**
     * Shared by smoothScrollTo, which starts an animation on it, and computeScroll, which reads
     * positions from it frame by frame.
     */
    private Scroller mScroller;
    private boolean mTouchEventEnabled = true;

    public ScrollViewCompat(Context context) {
        super(context);
        init();
    }

    public ScrollViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mScroller = new Scroller(getContext());
    }

    public void setTouchEventEnabled(boolean enabled) {
        this.mTouchEventEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting means children still get every event and this view never takes over a
        // drag.
        if (!mTouchEventEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTouchEventEnabled) {
            // The event is left unconsumed, so it goes back up to the parent and no finger
            // scrolling happens here.
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // The base class runs first so its own fling handling still works alongside mScroller.
        super.computeScroll();
        // computeScrollOffset is true while the animation runs; posting another invalidate keeps
        // computeScroll being called until it returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Like {@link ScrollView#scrollTo}, but scroll smoothly instead of immediately.
     * 
     * @param x the position to scroll to on the X axis
     * @param y the position to scroll to on the Y axis
     * @param duration duration in milliseconds
     */
    public void smoothScrollTo(int x, int y, int duration) {
        // When already at the target, no zero-distance animation is started.
        if (x != getScrollX() || y != getScrollY()) {
            // Cancels any scroll in progress so the new one starts from the current position
            // instead of competing with it.
            mScroller.forceFinished(true);
            // Distances are relative: with scrollY 100 and y 400, the scroll runs 300 pixels down.
            mScroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY(), duration);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

}
