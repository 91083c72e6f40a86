package cn.melsanor.android.ui.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.MotionTracker;

/**
 * can scroll it's after-contents to appear on the screen.
 */
public class SlideablePageContainer extends ShadowFrameLayout  {
	
	private static final String TAG = "SlideablePageContainer";
	
	/**
	 * a non-nagative number means slide margin. 
	 */
	public static final int SLIDE_MARGIN_FULLSCREEN = -1;
	/**
	 * 动画默认时长
	 */
	private static final int DEFAULT_SCROLL_DURATION = 200;
	/**
	 * 动画可以达到的最大时长
	 */
	private static final int MAX_SCROLL_DURATION = 400;
	
	/**
	 * to perform scroll action
	 */
	private Scroller mScroller = null;
	/**
	 * to detect flip motion
	 */
	private MotionTracker motionTracker;
	
	/**
	 * a non-nagative number means slide margin. default -1 (full screen).
	 */
	private int slideMargin = SLIDE_MARGIN_FULLSCREEN;
	/**
	 * default true
	 */
	private boolean enableSlide = true;
	
	/**
	 * default false, set to true in onTouchEvent so that scroll and fling motions move the content,
	 * and set to false again after ACTION_UP / ACTION_CANCEL motion event
	 */
	private boolean isConsumingMotionEvent = false;
	/**
	 * when true, onInterceptTouchEvent intercepts the next motion event
	 */
	private boolean interceptOnNextMotion = false;
	
	/**
	 * action on scroll finishing. default null
	 */
	private Runnable actionOnFinish = null;
	
	public SlideablePageContainer(Context context) {
		super(context);
		init();
	}

	public SlideablePageContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SlideablePageContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * Runs after ShadowFrameLayout.init, which has already asked enableLeftShadow and loaded the
	 * shadow.
	 */
	private void init() {
		mScroller = new Scroller(getContext());
		motionTracker = new MotionTracker(getContext()) {
			/**
			 * default false, set to true after onFling and false again in onUpOrCancel.
			 */
			private boolean hasFlinged = false;
			/**
			 * default false, set to true after onScroll and false again in onUpOrCancel.
			 */
			private boolean hasScrolled = false;
			
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				super.onFling(e1, e2, velocityX, velocityY);
				
				if(isConsumingMotionEvent) {
					if(mPageController != null) {
						// Only a positive velocityX above 500 closes the page. A slower release
						// falls through to the half-width rule in onUpOrCancel.
						if(velocityX > 500) {
							hasFlinged = true;
							// Target -getWidth() slides the content fully to the right, off the
							// view.
							smoothFlingTo(-getWidth(), (int) velocityX);
							closePageIfNeeded();
						}
					}
				}
				
				return true;
			}
			
			/**
			 * <br>
			 * if this motionEvent has not been consumed, consume it
			 * <br>
			 * or if the scroll is within bound, scroll the content
			 * 
			 */
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
					float distanceY) {
				boolean consume = false;
				super.onScroll(e1, e2, distanceX, distanceY);
				
				if(isConsumingMotionEvent) {
					// The first scroll event of a gesture only marks the gesture as started. The
					// content does not move.
					if(hasScrolled == false) {
						hasScrolled = true;
						consume = true;
					} else {
						// At scrollX >= 0 a positive distanceX would push the content left past
						// its rest position, so the event is swallowed.
						if(getScrollX() >= 0 && distanceX > 0) {
							consume = true;
						} else {
							// Floor rounds toward negative infinity: -2.5 becomes -3 and 2.5
							// becomes 2.
							scrollBy((int) Math.floor(distanceX), 0);
							consume = true;
						}
					}
				}
				
				return consume;
			}
			
			/**
			 * reset hasScrolled and isConsumingMotionEvent flag
			 */
			@Override
			public boolean onUpOrCancel(MotionEvent event) {
				hasScrolled = false;
				isConsumingMotionEvent = false;
				interceptOnNextMotion = false;
				
				// A fling has already started its own scroll and close, so the snap below is
				// skipped.
				if(hasFlinged) {
					hasFlinged = false;
				}
				
				else {
					if(mPageController == null) {
						smoothScrollTo(0, 0);
					}
					
					else {
						// Half-width rule: with width 1080, scrollX -500 (> -540) snaps back to 0,
						// while -600 slides off and closes the page.
						if(getScrollX() > -getWidth() / 2) {
							smoothScrollTo(0, 0);
						} 
						
						else {
							smoothScrollTo(-getWidth(), 0);
							closePageIfNeeded();
						}
					}
				}
				
				return true;
			}
			
			@Override
			public boolean onDown(MotionEvent e) {
				interceptOnNextMotion = false;
				
				return super.onDown(e);
			}
		};
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		v(TAG, "onInterceptTouchEvent: " + LogUtil.desc(ev));
		
		boolean ret = super.onInterceptTouchEvent(ev);
		if(enableSlide) {
			motionTracker.track(ev);
			
			// Intercepting takes two steps. Once a distinct right slide is seen, the following
			// event is intercepted, and onTouchEvent receives the rest of the gesture.
			if(interceptOnNextMotion) {
				i(TAG, "onInterceptTouchEvent: intercept");
				interceptOnNextMotion = false;
				
				//let onTouchEvent deal with it
				ret = true;
			} else {
				float x = ev.getX();
				// slideMargin -1 accepts a touch at any x. Otherwise only touches with x <=
				// slideMargin can start a slide.
				if((x <= slideMargin || slideMargin == SLIDE_MARGIN_FULLSCREEN) && motionTracker.isSlidingFingerRightDistinctly()) {
					i(TAG, "onInterceptTouchEvent: will intercept on next motion");
					interceptOnNextMotion = true;
				}
			} 
		}
		
		return ret;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		v(TAG, "onTouchEvent: " + LogUtil.desc(event));

		boolean ret = super.onTouchEvent(event);
		if(enableSlide) {
			// This flag is cleared again in onUpOrCancel. onScroll and onFling move content only
			// while it is set.
			isConsumingMotionEvent = true;
			motionTracker.track(event);
			
			ret = true;
		} 
		
		return ret;
	}
	
	@Override
	public void computeScroll() {
		super.computeScroll();
		
		if(mScroller.computeScrollOffset()){
			// Leaving 0..-getWidth() stops the animation. invalidate still runs, so the next
			// computeScroll reaches the else branch.
			if(isOutOfScrollBound()) {
				mScroller.forceFinished(true);
			}
			
			else {
				scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			}
            invalidate();
            
        }
		
	  else { // is invoked once when this computeScroll() finished
            // Runs on the first computeScroll after the scroller finishes, then clears itself so
            // it runs only once.
            if(actionOnFinish != null) {
            	actionOnFinish.run();
            	actionOnFinish = null;
            }
        }
	}
	
	/**
	 * close the PagerView after scroll if mPageController is not null
	 *
	 */
	private void closePageIfNeeded() {
		if(mPageController != null) {
			// Replaces any action set through setOnScrollFinish.
			this.actionOnFinish = new Runnable() {
				@Override
				public void run() {
					// The controller is checked again because it may be cleared before the scroll
					// ends.
					if(mPageController != null) {
						mPageController.closePage();
					}
				}	
			};
		}
	}
	
	/**
	 * scroll using default duration to target position
	 * 
	 * @param dstX
	 * @param dstY
	 */
	public void smoothScrollTo(int dstX, int dstY) {
		int dx = dstX - getScrollX();
		int dy = dstY - getScrollY();

		mScroller.startScroll(getScrollX(), getScrollY(), dx, dy, DEFAULT_SCROLL_DURATION);
		ViewCompat.postInvalidateOnAnimation(this);
	}
	
	/**
	 * Fling the scroll view
	 * 
	 * @param x
	 * @param velocity
	 */
	void smoothFlingTo(int x, float velocity) {
		final int sx = getScrollX();
		final int sy = getScrollY();
		final int dx = x - sx;
		final int dy = 0;
		
		if (dx == 0) {
			return;
		}

		final int duration;
		if (velocity != 0) {
			// Example: dx -1000 at velocity 2000 gives 0.5 s, rounded to 500, times 4 = 2000 ms,
			// then capped to MAX_SCROLL_DURATION (400).
			duration = Math.round(1000 * Math.abs((float)dx / velocity)) * 4;
		} else {
			duration = DEFAULT_SCROLL_DURATION;
		}

		mScroller.startScroll(sx, sy, dx, dy, Math.min(duration, MAX_SCROLL_DURATION));
		ViewCompat.postInvalidateOnAnimation(this);
	}
	
	/**
	 * define code block to perform after SilderPage scrolling
	 * 
	 * @param actionOnFinish
	 */
	public void setOnScrollFinish(Runnable actionOnFinish) {
		this.actionOnFinish = actionOnFinish;
	}
	
	/**
	 * return whether of out of scroll bound
	 * 
	 * @return
	 */
	private boolean isOutOfScrollBound() {
		if (getScrollX() > 0 ||
			getScrollX() < -getWidth()) {
			
			return true;
		} 
		
		else {
			return false;
		}
	}
	
	@Override
	public void scrollTo(int x, int y) {
		// Positive x is clamped to 0, so content never moves left of its rest position. Negative x
		// is not clamped here.
		super.scrollTo(x > 0 ? 0 : x, y);
	}
	
	/**
	 * specify the distance from screen's left border to trigger sliding. default SLIDE_MARGIN_FULLSCREEN.
	 * 
	 * @param slideMargin 
	 */
	public void setSlideMargin(int slideMargin) {
		this.slideMargin = slideMargin;
	}
	
	public void setEnableSlide(boolean enableSlide) {
		this.enableSlide = enableSlide;
	}
	
	private PageController mPageController;
	
	public interface PageController {
		public void closePage();
	}
	
	/**
	 * closing slidable page should be responsible by a PageController
	 * 
	 * @param mPageController
	 */
	public void setPageController(PageController mPageController) {
		this.mPageController = mPageController;
	}
	
	@Override
	protected boolean enableTopShadow() {
		return false;
	}
	
	@Override
	protected boolean enableBottomShadow() {
		return false;
	}
	
	@Override
	protected boolean enableLeftShadow() {
		// Only the left shadow is drawn. With a negative scrollX it appears just left of the slid
		// content.
		return true;
	}
	
	@Override
	protected boolean enableRightShadow() {
		return false;
	}
}
