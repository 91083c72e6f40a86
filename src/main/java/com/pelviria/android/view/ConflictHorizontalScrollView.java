/*
 * A HorizontalScrollView that decides whether it or its ancestors own a drag. It records where a
 * touch went down. Once a move passes the system touch slop with a horizontal distance at least as
 * large as the vertical one, it stops ancestors from intercepting and claims the gesture. Other
 * moves keep the base class's decision.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

public class ConflictHorizontalScrollView extends HorizontalScrollView {

    private float downX;
    private float downY;

    public ConflictHorizontalScrollView(Context context) {
        super(context);
    }

    public ConflictHorizontalScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConflictHorizontalScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The base class's decision is the default, so its own drag detection still applies
        // whenever the checks below do not override it.
        boolean isFull = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point for the distance checks in later MOVE events.
                downX = ev.getX();
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();

                float offsetX = Math.abs(moveX - downX);
                float offsetY = Math.abs(moveY - downY);

                // A move past the touch slop where horizontal distance is at least the vertical one
                // claims the gesture and blocks ancestors. A tie counts as horizontal.
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Example with a slop of 8: a move 10 right and 6 down passes and claims the
                // gesture, while a move 3 right and 12 down does not.
                if ((offsetX > touchSlop || offsetY > touchSlop) && offsetX >= offsetY) {
                    // 以水平滑动为主时，禁止父控件拦截事件
                    requestDisallowInterceptTouchEvent(true);
                    // 让我们自己处理事件
                    isFull = true;

                }
                break;

            case MotionEvent.ACTION_UP:
                // UP always returns false here, so the release is not intercepted and goes on to
                // the child.
                isFull = false;
                break;
        }
        return isFull;
    }
}
