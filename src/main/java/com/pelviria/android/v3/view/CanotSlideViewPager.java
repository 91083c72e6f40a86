/*
 * A ViewPagerCompat whose swipe paging is off until setScrollble(true) is called. While paging is
 * off, both touch handling and interception return false, so touches go to children or parent
 * views instead.
 */
package com.pelviria.android.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.melsanor.android.view.viewpager.ViewPagerCompat;

public class CanotSlideViewPager extends ViewPagerCompat {

    public CanotSlideViewPager(Context context, AttributeSet attrs) {
         super(context, attrs);
    }

    public CanotSlideViewPager(Context context) {
         super(context);
    }

    /**
     * 设置ViewPager  默认是不可滑动的
     */
    private boolean scrollable=false;
    /**
     * When scrolling is disabled this returns false without calling super, so the pager never
     * starts a drag. Exceptions thrown by the superclass during a drag are swallowed and the event
     * counts as not handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
         boolean handled = false;
         if (scrollable) {
              try {
                   handled = super.onTouchEvent(event);
              } catch (Exception e) {
                   // 忽略滑动处理中的异常
              }
         }
         return handled;
    }

    /**
     * Applies the same gate to interception, so with scrolling off the pager never takes a gesture
     * from its children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
         boolean intercepted = false;
         if (scrollable) {
              try {
                   intercepted = super.onInterceptTouchEvent(event);
              } catch (Exception e) {
                   // 忽略拦截处理中的异常
              }
         }
         return intercepted;
    }
	public boolean isScrollable() {
		return scrollable;
	}

	/**
	 * The flag is read on every touch event, so a change applies from the next event on.
	 */
	public void setScrollble(boolean scrollable) {
		this.scrollable = scrollable;
	}

   
}
