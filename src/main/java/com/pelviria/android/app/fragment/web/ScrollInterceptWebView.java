/*
 * A WebView that decides, on every touch event, whether its parent may take over the gesture.
 * onTouchEvent records the raw X on ACTION_DOWN and turns each later ACTION_MOVE into a signed
 * horizontal delta. It then asks canScrollInDirection whether the page still has horizontal room
 * that way; if so, it calls requestDisallowInterceptTouchEvent(true) on the parent before handing
 * the event to WebView. mPosX is the only state kept between events, so a MOVE is measured against
 * the most recent DOWN. Each constructor also calls registerWithParent.
 */
package com.pelviria.android.app.fragment.web;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import cn.melsanor.android.core.util.LogUtil;

import me.yokeyword.fragmentation.SwipeBackLayout;

/**
 * 触摸时如果 webview 在手指移动的方向上还能横向滚动,
 * 就让外层的 scroll view 不要拦截 touch 事件, 左右滑动交给 webview 处理
 */
public class ScrollInterceptWebView extends WebView implements SwipeBackLayout.OnSwipeListener {

    private static final String TAG = ("PelviriaWebView");

    public ScrollInterceptWebView(Context context) {
        super(context);
        registerWithParent();
    }

    public ScrollInterceptWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerWithParent();
    }

    public ScrollInterceptWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerWithParent();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ScrollInterceptWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        registerWithParent();
    }

    public ScrollInterceptWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        registerWithParent();
    }

    /**
     * Adds this view as a swipe listener only when its direct parent at the time of the call is a
     * SwipeBackLayout; with any other parent, or none, it stays unregistered.
     */
    private void registerWithParent() {
        if (getParent() instanceof SwipeBackLayout) {
            ((SwipeBackLayout) getParent()).addSwipeListener(this);
        }
    }

    /**
     * 是否可以在此方向上滑动
     *
     * @param direction 负数查看是否可以向左滑动，正数查看是否可以向右滑动
     * @return 能否在此方向上继续滑动
     */
    public boolean canScrollInDirection(int direction) {
        int offset = computeHorizontalScrollOffset();
        // range is how far the content can scroll sideways: total width minus visible width, e.g.
        // 1500 - 1000 = 500.
        int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        LogUtil.log(TAG, "offset->" + offset);
        LogUtil.log(TAG, "range->" + range);
        // Content no wider than the view cannot scroll in either direction, whatever the requested
        // direction.
        if (range == 0) {
            return false;
        }
        // A negative direction tests the left edge, where any offset above 0 still leaves room.
        // Zero and positive values fall through to the right-edge test.
        if (direction < 0) {
            if (offset <= 0) {
                return false;
            }
        } else {
            // Being within 1 pixel of the end counts as the end: with range 500, offset 499 or 500
            // returns false and 498 returns true.
            if (offset >= range - 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Raw X of the last ACTION_DOWN, the baseline against which every following ACTION_MOVE is
     * measured.
     */
    float mPosX = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Stays 0 for DOWN, UP, CANCEL and any other action, and canScrollInDirection treats 0 as
        // a rightward query.
        float offsetX = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mPosX = ev.getRawX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A finger moving left gives a positive value, e.g. DOWN at 300 and MOVE at 250
                // gives 50, so the right side is checked; moving right checks the left side. The
                // (int) cast below truncates, so a move under one pixel counts as 0.
                offsetX = mPosX - ev.getRawX();
                break;
            }
        }
        LogUtil.log(TAG, "offsetX->" + offsetX);
        // This only ever asks the parent to stop intercepting and never turns interception back
        // on; the event reaches WebView in both cases.
        if (canScrollInDirection((int) offsetX)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * All three swipe callbacks have empty bodies, so swipe drags and edge touches do not change
     * this view's behaviour.
     */
    @Override
    public void onDragScrolled(float dy) {

    }

    @Override
    public void onDragStateChange(int scrollUp) {

    }

    @Override
    public void onEdgeTouch(int distanceToStop) {

    }
}
