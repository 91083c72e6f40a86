/*
 * FrameLayout that watches drags through a MotionTracker and reports scroll start, progress and
 * cancel to a ScrollAware delegate. Events are fed to the tracker from both onInterceptTouchEvent
 * and onTouchEvent. While this view only observes, an OnInterceptTouchEventListener can approve a
 * drag, which sets canInterceptTouchEvent so the next intercept call takes the stream. Once events
 * reach onTouchEvent, intercepted is set, and a scroll starts when the tracker's
 * isSlidingFingerBottom holds and isSlidingFingerHorizontallyDistinctly does not. UP or CANCEL
 * clears both flags and, if a scroll had started, reports it as cancelled.
 */
package cn.melsanor.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.melsanor.android.ui.MotionTracker;

/**
 * FrameLayout with {@link ScrollAware} callback
 */
public class ScrollAwareFrameLayout extends ShadowFrameLayout implements ScrollAware {
    private static final String TAG = "ScrollAwareFrameLayout";

    private ScrollAware mScrollAware;
    private OnInterceptTouchEventListener mInterceptTouchEventListener;
    private MotionTracker motionTracker;

    /**
     * Finger position when the scroll started; the totals passed to onScrollUpdate are measured
     * from it.
     */
    private float startX;
    private float startY;

    private boolean enableScroll = true;
    private boolean scrollStarted = false;
    /**
     * Starts true; onDown and onUpOrCancel clear it, and only an approving listener sets it again.
     */
    private boolean canInterceptTouchEvent = true;
    /**
     * Set once events arrive through onTouchEvent; a scroll can only start while it is true.
     */
    private boolean intercepted = false;

    public ScrollAwareFrameLayout(Context context) {
        super(context);
        init();
    }

    public ScrollAwareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollAwareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        motionTracker = new MotionTracker(getContext()) {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                super.onScroll(e1, e2, distanceX, distanceY);
                // Before the scroll starts nothing is reported; afterwards every move goes to
                // onScrollUpdate.
                if (!scrollStarted) {
                    if (intercepted) {
                        if (isSlidingFingerBottom() && !isSlidingFingerHorizontallyDistinctly()) {
                            performStartScroll(e2);
                        }
                    } else if (mInterceptTouchEventListener != null
                            && mInterceptTouchEventListener.canInterceptOnScroll(distanceX, distanceY)) {
                        canInterceptTouchEvent = true;
                    } else {
                        v(TAG, "onScroll: no intercept listener");
                    }
                } else {
                    // Totals are start minus current: starting at (100, 400) and now at (110, 300)
                    // gives (-10, 100), positive when the finger has moved left or up.
                    onScrollUpdate(distanceX, distanceY, startX - e2.getX(), startY - e2.getY());
                }
                return true;
            }

            @Override
            public boolean onUpOrCancel(MotionEvent e) {
                canInterceptTouchEvent = false;
                intercepted = false;
                // Any up or cancel during a started scroll ends in onScrollCancel; no separate
                // finish callback exists.
                performCancelScroll(e);
                return super.onUpOrCancel(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                canInterceptTouchEvent = false;
                return super.onDown(e);
            }
        };
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    private void resetScrollState() {
        scrollStarted = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = super.onInterceptTouchEvent(ev);
        // With scrolling disabled the tracker is not fed and super's result stands.
        if (!enableScroll) {
            v(TAG, "onInterceptTouchEvent: scroll disabled");
        } else {
            // The tracker sees the event before the flag is read, so any callback it runs for this
            // event can set the flag and intercept that same event.
            motionTracker.track(ev);
            if (canInterceptTouchEvent) {
                i(TAG, "interceptDisallowed: will intercept");
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        if (!enableScroll) {
            v(TAG, "onTouchEvent: scroll disabled");
        } else {
            intercepted = true;
            motionTracker.track(event);
            // Returning true keeps the rest of the gesture coming to this view.
            ret = true;
        }
        return ret;
    }

    private void performStartScroll(MotionEvent event) {
        if (!scrollStarted) {
            if (event == null) {
                e(TAG, "performStartScroll: null event");
            } else {
                i(TAG, "performStartScroll: start");
                // Guarded by scrollStarted, so later moves do not shift the start point.
                scrollStarted = true;
                startX = event.getX();
                startY = event.getY();
                onScrollStart();
            }
        }
    }

    private void performCancelScroll(MotionEvent event) {
        if (!scrollStarted) {
            i(TAG, "performCancelScroll: scroll not started");
        } else {
            i(TAG, "performCancelScroll: cancel");
            // Only scrollStarted is cleared; startX and startY are overwritten at the next start.
            resetScrollState();
            onScrollCancel();
        }
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener delegate) {
        this.mInterceptTouchEventListener = delegate;
    }

    @Override
    public void onScrollUpdate(float distanceX, float distanceY, float totalOffsetX, float totalOffsetY) {
        // The three ScrollAware methods forward to the delegate when one is set; subclasses can
        // override them to react directly.
        if (mScrollAware != null) mScrollAware.onScrollUpdate(distanceX, distanceY, totalOffsetX, totalOffsetY);
    }

    @Override
    public void onScrollStart() {
        if (mScrollAware != null) mScrollAware.onScrollStart();
    }

    @Override
    public void onScrollCancel() {
        if (mScrollAware != null) mScrollAware.onScrollCancel();
    }

    public void setScrollAware(ScrollAware scrollAware) {
        this.mScrollAware = scrollAware;
    }


    /**
     * Asked on each move before a scroll starts while events are not yet intercepted; returning
     * true lets this view take the touch stream.
     */
    public interface OnInterceptTouchEventListener {
        boolean canInterceptOnScroll(float distanceX, float distanceY);
    }
}
