/*
 * The offset field holds the pull distance. applyOffset translates every child by it and the
 * header by it minus the header's measured height, so at 0 the header sits just above the visible
 * area; onLayout reapplies it after each layout. A pull starts once a drag goes down by more than
 * the touch slop while canPull holds, either in onInterceptTouchEvent (taking the touch from a
 * child) or in onTouchEvent. The refreshing flag blocks new pulls until completeRefresh. Offset
 * changes outside a drag go through animateTo, which cancels any animation still running.
 */
package cn.melsanor.android.core.view.framelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import cn.melsanor.android.app.fragment.ui.pull.PullToRefreshIndicator;

/**
 * Pull-to-refresh around one content view. Pulling down while the content is at its top (and
 * pulling is enabled) moves the content down at half the finger's speed with the header above
 * it; released past the header's height it stays open at that height and onPullRefresh is called,
 * otherwise it closes. completeRefresh closes it. A header that is a PullToRefreshIndicator is
 * told each stage.
 */
public class PullToRefreshFrameLayout extends FrameLayout {

    public interface OnPullListener {
        void onPullRefresh();
    }

    public interface OnEnablePullListener {
        boolean enablePullListener();

        boolean canChildScrollUp();
    }

    private static final long ANIMATION_MILLIS = 200;

    private View header;
    private OnPullListener onPullListener;
    private OnEnablePullListener onEnablePullListener;
    /**
     * System touch slop in pixels; a drag must exceed it downward before a pull starts, so taps
     * and small moves still reach the children.
     */
    private final int touchSlop;
    /**
     * Y that the drag is measured from: first the down point, then the point where the pull
     * actually started.
     */
    private float downY;
    private boolean pulling;
    private boolean refreshing;
    /**
     * Current translation of the content in pixels: 0 when closed, the header height while
     * refreshing.
     */
    private float offset;
    private ValueAnimator animator;

    public PullToRefreshFrameLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addHeaderRefreshView(View headerView) {
        header = headerView;
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Before measurement the header's height is 0, so onLayout applies the offset again once
        // the height is known.
        applyOffset(offset);
    }

    public void setOnPullListener(OnPullListener listener) {
        onPullListener = listener;
    }

    public void setOnInterceptTouchEventListener(OnEnablePullListener listener) {
        onEnablePullListener = listener;
    }

    private int headerHeight() {
        // 0 with no header or before it is measured; onTouchEvent starts no refresh while it is 0.
        return header == null ? 0 : header.getMeasuredHeight();
    }

    private PullToRefreshIndicator indicator() {
        return header instanceof PullToRefreshIndicator ? (PullToRefreshIndicator) header : null;
    }

    private boolean canPull() {
        // A pull needs a listener to call and no refresh in progress; an OnEnablePullListener,
        // when set, must also allow pulling and report that the child can't scroll further up.
        return onPullListener != null && !refreshing && (onEnablePullListener == null
                || (onEnablePullListener.enablePullListener() && !onEnablePullListener.canChildScrollUp()));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset(offset);
    }

    private void applyOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // E.g. header height 120 and offset 60: the content moves 60 down and the header sits
            // at -60, half of it visible above the content.
            child.setTranslationY(child == header ? value - headerHeight() : value);
        }
    }

    private void animateTo(float target) {
        // Cancelling the old animation keeps its updates from competing with the new one over
        // offset.
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so an animation takes over mid-pull or mid-animation
        // without a jump.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move counts; once a pull starts, returning true takes the rest
                // of the gesture from the child.
                if (!pulling && ev.getY() - downY > touchSlop && canPull()) {
                    startPull(ev);
                }
                break;
        }
        return pulling;
    }

    private void startPull(MotionEvent ev) {
        pulling = true;
        // The drag distance restarts here, so the content starts moving from 0 rather than jumping
        // by the slop.
        downY = ev.getY();
        if (indicator() != null) {
            indicator().onPullStart();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Takes the gesture only when there is a listener to refresh; if the down isn't
                // consumed, the rest of the gesture doesn't come here.
                return onPullListener != null;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && event.getY() - downY > touchSlop && canPull()) {
                    startPull(event);
                }
                if (pulling) {
                    // Half the finger's travel, never negative: a drag of 300 px gives an offset
                    // of 150, and dragging back above the start point holds it at 0.
                    applyOffset(Math.max(0, (event.getY() - downY) / 2));
                    if (indicator() != null) {
                        indicator().onPullProgress(offset, headerHeight());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // Refreshes only when pulled at least the full header height, e.g. a header of
                    // 120 needs 240 px of drag; a header of height 0 never refreshes.
                    if (offset >= headerHeight() && headerHeight() > 0 && onPullListener != null) {
                        // State is set and the header opened before the listener runs, so a
                        // listener that calls completeRefresh at once finds refreshing true and
                        // closes it.
                        startRefresh();
                        onPullListener.onPullRefresh();
                    } else {
                        close();
                    }
                }
                return true;
        }
        // Other actions, such as extra pointers, get the default handling.
        return super.onTouchEvent(event);
    }

    private void startRefresh() {
        refreshing = true;
        animateTo(headerHeight());
        if (indicator() != null) {
            indicator().onRefreshStart();
        }
    }

    private void close() {
        animateTo(0);
        if (indicator() != null) {
            indicator().onPullFinish();
        }
    }

    /** Shows the header as refreshing, without calling onPullRefresh. */
    public void showRefreshView() {
        // Set first so that canPull refuses a pull while the header is shown.
        refreshing = true;
        if (indicator() != null) {
            indicator().onRefreshStart();
        }
        // Once laid out, the header's height is known.
        post(new Runnable() {
            @Override
            public void run() {
                // Skipped when completeRefresh ran before the posted task.
                if (refreshing) {
                    animateTo(headerHeight());
                }
            }
        });
    }

    /** Ends a refresh: the header closes. */
    public void completeRefresh() {
        // Does nothing when no refresh is shown, so a second call neither animates nor notifies
        // again.
        if (refreshing) {
            refreshing = false;
            if (indicator() != null) {
                indicator().onRefreshFinish();
            }
            close();
        }
    }
}
