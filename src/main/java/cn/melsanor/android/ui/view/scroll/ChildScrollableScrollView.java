/*
 * Feeds every touch event to a MotionTracker. Drags scroll the view vertically, unless the tracker
 * reports a distinctly horizontal gesture and a listener is set; then the listener gets the scroll
 * or fling instead. Vertical flings and releases snap the offset to either 0 or maxScrollY.
 * setTopScrollMargin sets that range. After the first layout with a non-zero size, it inserts a
 * spacer at the top of the required vertical LinearLayout child and stretches that child so the
 * range can be scrolled. Until setTopScrollMargin is called, maxScrollY is 0 and every snap goes
 * to 0.
 */
package cn.melsanor.android.ui.view.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.melsanor.android.core.util.DebugUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.core.util.BuildUtil;
import cn.melsanor.android.ui.MotionTracker;

/**
 * 滑动区域可以有子滑动的ScrollView
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class ChildScrollableScrollView extends IScrollView {

	private static String TAG = "ChildScrollableScrollView";
	private MotionTracker motionTracker;
	private FrameLayout layoutTopMargin = null;
	/**
	 * maxTopMargin minus minTopMargin becomes the largest scroll offset.
	 */
	private int maxTopMargin = 0;
	private int minTopMargin = 0;
	private int minScrollY = 0;
	private int maxScrollY = 0;
	private OnScrollListenr mOnScrollListenr;

	public ChildScrollableScrollView(Context context) {
		super(context);
		init();
	}

	public ChildScrollableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ChildScrollableScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		motionTracker = new MotionTracker(getContext()) {

			// Set by a fling and cleared on the next up or cancel, so that release does not start
			// a second snap that would override the fling's.
			private boolean hasFlinged = false;
			
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
					float distanceY) {
				super.onScroll(e1, e2, distanceX, distanceY);
				if (isSlidingFingerHorizontallyDistinctly()
						&& mOnScrollListenr != null) {
					mOnScrollListenr.onScroll(distanceX, distanceY);
				} else {
					scrollBy(0, (int) distanceY);
				}
				return true;
			}

			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
					float velocityY) {
				super.onFling(e1, e2, velocityX, velocityY);
				hasFlinged = true;
				if (isSlidingFingerHorizontallyDistinctly()
						&& mOnScrollListenr != null) {
					mOnScrollListenr.onFling(velocityX, velocityY);
				} else {
					
					// A positive Y velocity scrolls back to the top; otherwise the view runs to
					// its furthest offset.
					if(velocityY>0){
						smoothScrollTo(0, 0, (int) velocityY);
					}else {
						smoothScrollTo(0, maxScrollY, (int) velocityY);
					}
				}
				
				return true;
			}
			
			@Override
			public boolean onUpOrCancel(MotionEvent e) {
				super.onUpOrCancel(e);
				
				if(hasFlinged){
					hasFlinged = false;
				}else {
					int scrollY = getScrollY();
					// Snaps to the far end once a third of the range has been passed. With margins
					// 100 and 400 the range is 300: release at 120 goes to 300, and release at 80
					// goes back to 0.
					if (scrollY >= (maxScrollY - minScrollY) / 3) {
						smoothScrollTo(0, maxScrollY);
					} else {
						smoothScrollTo(0, 0);
					}
				}
				
				return true;
			}
		};
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		DebugUtil.v(TAG, "onTouchEvent: " + LogUtil.desc(ev));
		
		motionTracker.onTouch(this, ev);
		// Returning true claims the gesture from its down event, so the rest of its events also
		// reach the tracker.
		return true;
	}
	
	/**
	 * 设置头部边距。注意：高度不能超过屏幕的高度
	 * 
	 * @param min
	 *            滞止高度
	 * @param max
	 *            底高度
	 */
	public void setTopScrollMargin(int min, int max) {
		minTopMargin = min;
		maxTopMargin = max;
		minScrollY = 0;
		maxScrollY = maxTopMargin - minTopMargin;

		configure();
	}

	private void configure() {
		// Each call registers a new listener that waits for a non-zero size, then removes itself
		// and builds or resizes the spacer once.
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					public void onGlobalLayout() {

						if (getWidth() > 0 && getHeight() > 0) {
							// Jelly Bean and later use removeOnGlobalLayoutListener; earlier
							// levels have only removeGlobalOnLayoutListener.
							if (BuildUtil.hasJellyBean()) {
								getViewTreeObserver().removeOnGlobalLayoutListener(
										this);
							} else {
								getViewTreeObserver().removeGlobalOnLayoutListener(
										this);
							}
							initChildViews();
						} else {
							Log.i(TAG, "onGlobalLayout: wait");
						}
					}
				});
	}

	private void initChildViews() {
		if (layoutTopMargin != null) {
			// 如果已经配置过，则不用再进行配置，以提高效率
			layoutTopMargin.getLayoutParams().height = maxTopMargin;
			layoutTopMargin.requestLayout();
			return;
		}

		int childCount = getChildCount();
		// The spacer stays null here, so a later setTopScrollMargin call retries the whole setup.
		if (childCount <= 0) {
			DebugUtil.e(TAG, "initChildViews: no child suplied");
			return;
		}

		View child = getChildAt(0);
		if (!(child instanceof LinearLayout)) {
			throw new RuntimeException(
					"initChildViews: child view supplied must be a LinearLayout with vertical orientation");
		}

		LinearLayout linearLayout = (LinearLayout) child;
		if (linearLayout.getOrientation() != LinearLayout.VERTICAL) {
			throw new RuntimeException(
					"initChildViews: child view supplied must be a LinearLayout with vertical orientation");
		}

		// Stretches the content by the scroll range. With height 800 and margins 100 and 400 it
		// becomes 1100, leaving exactly 300, equal to maxScrollY, beyond the view.
		linearLayout.getLayoutParams().height = (getHeight()
				- minTopMargin + maxTopMargin);

		layoutTopMargin = new FrameLayout(getContext());
		layoutTopMargin.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, maxTopMargin));
		// Index 0 puts the spacer above the existing content, pushing that content down by
		// maxTopMargin.
		linearLayout.addView(layoutTopMargin, 0);
	}

	/**
	 * 设置滚动监听器
	 * 
	 * @param listenr
	 */
	public void setOnScrollListenr(OnScrollListenr listenr) {
		mOnScrollListenr = listenr;
	}

	/**
	 * 滚动监听器
	 */
	public static interface OnScrollListenr {
		/**
		 * @param distanceX
		 *            the distance along the X axis that has been scrolled since
		 *            the last call to onScroll. This is NOT the distance
		 *            between e1 and e2.
		 * @param distanceY
		 *            the distance along the Y axis that has been scrolled since
		 *            the last call to onScroll. This is NOT the distance
		 *            between e1 and e2.
		 */
		void onScroll(float distanceX, float distanceY);

		/**
		 * 手指飞滑
		 * 
		 * @param velocityX
		 *            The initial velocity of the fling measured in pixels per
		 *            second along the x axis.
		 * @param velocityY
		 *            The initial velocity of the fling measured in pixels per
		 *            second along the y axis.
		 */
		void onFling(float velocityX, float velocityY);
	}

}
