/*
 * ScrollView whose touch handling can be switched off and which adds a smooth scroll with a
 * caller-chosen duration. With touches disabled, both intercept and touch handling return false,
 * so events pass on and the user cannot scroll it, while code can still scroll it. smoothScrollTo
 * starts a private Scroller, and computeScroll, run on each animation frame, applies its position
 * until it finishes.
 */
package cn.melsanor.android.view.scroll;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * Custom Scrollview.
 * 可以控制enable属性
 */
public class LockableScrollView extends ScrollView {
    private boolean touchEnabled = true;
    /**
     * Kept separate from ScrollView's internal scroller so the duration passed to smoothScrollTo
     * is honoured.
     */
    private Scroller scroller;

    public LockableScrollView(Context context) {
        super(context);

        init();
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public LockableScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        scroller = new Scroller(getContext());
    }

    public void setTouchEventEnabled(boolean enable) {
        this.touchEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!this.touchEnabled) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!this.touchEnabled) {
            return false;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // The superclass runs its own fling first; the private scroller, while active, then sets
        // the final position.
        super.computeScroll();

        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void smoothScrollTo(int x, int y, int duration) {
        // Already at the target: nothing starts, and any scroll in progress keeps running.
        if (x == getScrollX() && y == getScrollY()) {
            return;
        }

        // Stops any earlier run, so the new one starts from the current position.
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY(), duration);
        ViewCompat.postInvalidateOnAnimation(this);
    }

}
