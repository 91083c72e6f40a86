/*
 * A NestedScrollView that never accepts nested scrolls from its children: both onStartNestedScroll
 * variants return false, so a nested child scrolls alone and this view moves only from touches it
 * handles itself. It keeps a bottom flag in atBottom, which onScrollChanged recomputes after each
 * scroll and setNestedScroll can overwrite. The touch, intercept and pre-scroll overrides log and
 * then hand the call to the base class unchanged.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FluentNestedScrollView2 extends NestedScrollView {

    public FluentNestedScrollView2(@NonNull Context context) {
        super(context);
    }

    public FluentNestedScrollView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FluentNestedScrollView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean atBottom = false;

    @Override
    public boolean startNestedScroll(int axes) {
        return super.startNestedScroll(axes);
    }

    private int scrollY = 0;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollY = t;
        com.orhanobut.logger.Logger.d((Object) ("onScrollChanged-l：" + l + "-t：" + t + "-oldl：" + oldl + "-oldt：" + oldt));
        // Here bottom means the offset equals the child's height minus the whole view height, with
        // no padding taken off. With a 1500 child and an 800 view the flag is true only at offset
        // 700.
        if (t == getChildAt(0).getMeasuredHeight() - getMeasuredHeight()) {
            atBottom = true;
        } else {
            atBottom = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        com.orhanobut.logger.Logger.d((Object) "onTouchEvent2");

        // Passes straight to the base class, so normal dragging and flinging still work; the
        // override only adds logging.
        return super.onTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        com.orhanobut.logger.Logger.d((Object) "onInterceptTouchEvent2");
        // Interception is left entirely to the base class after logging.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Refusing here, and in the typed variant below, means children's nested scrolls are not
        // shared with this view.
        return false;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return false;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        com.orhanobut.logger.Logger.d((Object) ("onNestedPreScroll:dy:" + dy + "consumed_:" + consumed[0] + "cccc:" + consumed[1]));

        super.onNestedPreScroll(target, dx, dy, consumed);
    }


    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
    }

    /**
     * Sets the bottom flag directly; the next onScrollChanged recomputes it from the offset and
     * replaces this value.
     */
    public void setNestedScroll(boolean atBottom) {
        this.atBottom = atBottom;
    }
}
