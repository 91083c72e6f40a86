/*
 * A frame layout that settles touch conflicts with enclosing scrolling views. On a down event it
 * claims the gesture from its direct parent and disables an optional conflictParentView. On each
 * move it keeps the claim only while horizontal travel dominates; on up or cancel it re-enables
 * the conflict view. Every event is still dispatched normally afterwards, and subclasses can react
 * to the press start, move and end through three empty hooks.
 */
package com.pelviria.android.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 处理点击冲突
 */
public abstract class TouchConflictLayout extends FrameLayout {

    /**
     * Down coordinates in this view's local space, used as the origin for each move's offsets.
     */
    int downX;
    int downY;

    public TouchConflictLayout(Context context) {
        super(context);
    }

    public TouchConflictLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchConflictLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchConflictLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setConflictParentView(ViewGroup conflictParentView) {
        this.conflictParentView = conflictParentView;
    }

    /**
     * An extra view disabled while this layout owns a horizontal drag; it may be null.
     */
    public ViewGroup conflictParentView;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (conflictParentView != null) {
                    conflictParentView.setEnabled(false);
                }

                onPressStart();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (conflictParentView != null) {
                    conflictParentView.setEnabled(true);
                }

                onPressEnd();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();

                int offsetX = moveX - downX;
                int offsetY = moveY - downY;

                // A move counts as horizontal when |dx| × 2 > |dy|. For example, dx 10 and dy 15
                // gives 20 > 15, so the claim is kept; dx 5 and dy 15 gives 10 < 15, so the parent
                // may intercept the rest of the gesture.
                getParent().requestDisallowInterceptTouchEvent(Math.abs(offsetX) * 2 > Math.abs(offsetY));

                if (Math.abs(offsetX) * 2 > Math.abs(offsetY)) {
                    if (conflictParentView != null) {
                        conflictParentView.setEnabled(false);
                    }
                } else {
                    if (conflictParentView != null) {
                        conflictParentView.setEnabled(true);
                    }
                }

                onPressMove();
                break;
            }
        }

        // The event is always passed to the children; this method only adjusts parent interception
        // and the conflict view's enabled state.
        return super.dispatchTouchEvent(ev);
    }

    protected void onPressStart() {
    }

    protected void onPressMove() {
    }

    protected void onPressEnd() {
    }
}
