/*
 * A NestedScrollView that, as a nested-scroll parent, accepts nested scrolls from its children
 * only while it is scrolled to the very bottom. onScrollChanged recomputes the bottom flag after
 * every scroll, and both onStartNestedScroll variants return it. The untyped onNestedScroll is
 * empty, so leftover child scroll arriving through it does not move this view.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

public class FluentNestedScrollView extends NestedScrollView implements NestedScrollingParent2 {
    public FluentNestedScrollView(@NonNull Context context) {
        super(context);
    }
    public FluentNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public FluentNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Updated by onScrollChanged and read when a child starts a nested scroll; it stays false
     * until the first scroll change.
     */
    private boolean  atBottom=false;
    @Override
    public boolean startNestedScroll(int axes) {

        return super.startNestedScroll(axes);
    }
    private int scrollY=0;
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollY=t;
         // Bottom means the offset equals the content height minus the space inside the vertical
         // padding. Example: content 1500, view 800 with 20 padding at top and bottom gives 1500 -
         // 760 = 740. It reads the first child, which a NestedScrollView needs in order to scroll.
         if(t==getChildAt(0).getMeasuredHeight()-(getMeasuredHeight()-getPaddingTop()-getPaddingBottom())){
             atBottom=true;
         }else {
             atBottom=false;
         }

    }
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // The untyped and typed start callbacks answer from the same flag, so touch and non-touch
        // nested scrolls are treated alike.
        return atBottom;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return atBottom;
    }

    /**
     * Left empty, so leftover scroll passed through this untyped callback is neither applied here
     * nor sent further up.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed){
        // Logs the requested dy and the consumed pair before the base class handles the
        // pre-scroll.
        com.orhanobut.logger.Logger.d((Object) ("onNestedPreScroll:dy:"+dy+"consumed_:"+consumed[0]+"cccc:"+consumed[1]));

        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
    }
}
