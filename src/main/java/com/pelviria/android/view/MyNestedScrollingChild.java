/*
 * Turns vertical drags into nested scrolling: each move is first offered to the nested scrolling
 * parent, and only what the parent leaves over scrolls this view's own content. The first measure
 * pass records the collapsed height. Later passes measure the content at full height, and the
 * difference becomes the range that scrollTo clamps to. The NestedScrollingChild2 methods all
 * forward to one NestedScrollingChildHelper.
 */
package com.pelviria.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingChild2;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyNestedScrollingChild extends LinearLayout implements NestedScrollingChild2 {
	private NestedScrollingChildHelper helper;
	private int lastTouchY;
	private final int[] offsetInWindow = new int[2];
	/**
	 * Reused output array; during dispatchNestedPreScroll the parent writes the distance it
	 * consumed into consumed[1].
	 */
	private final int[] consumed = new int[2];

	private int collapsedHeight;
	private int maxScrollOffset;

	public MyNestedScrollingChild(Context context) {
		this(context, null);
	}

	public MyNestedScrollingChild(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyNestedScrollingChild(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initHelper();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MyNestedScrollingChild(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initHelper();
	}

	private void initHelper() {
		helper = new NestedScrollingChildHelper(this);
		// Without this the helper's startNestedScroll finds no parent, and every move is scrolled
		// by this view alone.
		helper.setNestedScrollingEnabled(true);
	}

	@Override
	public boolean startNestedScroll(int axes, int type) {
		return helper.startNestedScroll(axes, type);
	}

	@Override
	public void stopNestedScroll(int type) {
		helper.stopNestedScroll(type);
	}

	@Override
	public boolean hasNestedScrollingParent(int type) {
		return helper.hasNestedScrollingParent(type);
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
		return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
		return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = (int) event.getY();
				startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
				break;
			case MotionEvent.ACTION_MOVE:
				int moveY = (int) event.getY();
				// Positive dy means the finger moved up, e.g. 300 to 280 gives dy 20; if the
				// parent consumes 15, this view scrolls the remaining 5.
				int dy = lastTouchY - moveY;
				lastTouchY = moveY;
				boolean accepted = dispatchNestedPreScroll(0, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
				// consumed is read only when the parent accepted, because otherwise it may still
				// hold an earlier event's values.
				scrollBy(0, accepted ? (dy - consumed[1]) : dy);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				stopNestedScroll(ViewCompat.TYPE_TOUCH);
				break;
		}
		// Returning true from ACTION_DOWN keeps the rest of the gesture coming to this view.
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The first pass measures normally and stores that height; if it comes out 0, the next
		// pass tries again.
		if (collapsedHeight <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			collapsedHeight = getMeasuredHeight();
		} else {
			// An UNSPECIFIED height lets the children take their full height, e.g. content 500
			// with collapsed 200 gives maxScrollOffset 300.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			maxScrollOffset = getMeasuredHeight() - collapsedHeight;
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		// scrollBy also ends up here, so every scroll stays within 0..maxScrollOffset; before the
		// second measure pass that range is 0.
		if (y < 0) {
			y = 0;
		}
		super.scrollTo(x, y > maxScrollOffset ? maxScrollOffset : y);
	}

}
