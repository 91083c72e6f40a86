/*
 * Lets the user drag this LinearLayout's content upward by scrolling the view itself, up to a 50
 * dp limit. dispatchTouchEvent records the touch position on down, logs the direction on move, and
 * passes the event on through super. onTouchEvent turns the vertical drag distance into a scroll
 * offset, and scrollTo clamps that offset at zero from below.
 */
package com.pelviria.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParentHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.orhanobut.logger.Logger;
import com.pelviria.android.util.UiUtils;

public class NestedScrollLayout extends LinearLayout {

    /**
     * Caps the scrollY a drag can reach: 50 dp converted by UiUtils.dpToPx, once, when the class
     * loads.
     */
    private static int DRAG_LIMIT_PX = UiUtils.dpToPx(50);

    private NestedScrollingParentHelper nestedScrollHelper;

    private int unconsumedDy;

    // 处理触摸事件部分
    private int lastTouchY;
    private int lastTouchX;
    /**
     * Records scrollY at the last down or up, and moves scroll relative to it, so a new drag
     * continues from where the previous one stopped.
     */
    private int scrollStart = 0;

    public NestedScrollLayout(Context context) {
        this(context, null);
    }

    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NestedScrollLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper();
    }

    private void initHelper() {
        nestedScrollHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps only from below, so content cannot be pulled down past its top, and onTouchEvent
        // applies the upper limit.
        if (y < 0) {
            y = 0;
        }
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // dispatchTouchEvent has already set this for the same down event.
                lastTouchY = (int) event.getY();
                scrollStart = getScrollY();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getY();
                // A positive dy means the finger moved up. With a 150 px limit and scrollStart 40,
                // an 80 px drag gives 120 and scrolls there. A 130 px drag gives 170, so the view
                // pins at 150 and returns false.
                int dy = lastTouchY - y;
                if (scrollStart + dy < DRAG_LIMIT_PX) {
                    scrollTo(0, scrollStart + dy);
                } else {
                    scrollTo(0, DRAG_LIMIT_PX);
                    flag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                scrollStart = getScrollY();
                break;
            default:
                break;
        }
        return flag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.d((Object) "onInterceptTouchEvent:");
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Passes the event on to children and to onTouchEvent through super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Holds the vertical scroll offset, used here only for logging.
        float scaleY = getScrollY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录点击位置的 位置
                lastTouchY = (int) ev.getY();
                lastTouchX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getY();
                int x = (int) ev.getX();
                if (y - lastTouchY > 0) {
                    Logger.d((Object) "手指向下滑动");
                } else {
                    Logger.d((Object) "手指向上滑动");
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        Logger.d((Object) ("scaleY:" + scaleY));
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
