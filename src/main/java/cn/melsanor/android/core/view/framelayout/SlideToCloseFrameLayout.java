/*
 * Makes its content follow a drag in one configured direction and, on release, either animates it
 * off the view and then calls the close listener, or animates it back to rest. The intercept
 * listener set in init claims a drag only when the gesture detector reports clear movement in that
 * direction. onScroll then moves the content with scrollBy, and the overridden scrollTo keeps it
 * from moving the opposite way. onFling or onUp picks the outcome and starts the Scroller, which
 * computeScroll advances frame by frame. A pending close callback runs in computeScroll only once
 * the Scroller has finished, so the listener fires after the exit animation ends.
 */
package cn.melsanor.android.core.view.framelayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import cn.melsanor.android.core.view.SimpleGestureDetector;

public class SlideToCloseFrameLayout extends GestureAwareFrameLayout {
	private static final String TAG = "SlideToCloseFrameLayout";

	public static final int SLIDE_DIRECTION_RIGHT = 0;
	public static final int SLIDE_DIRECTION_LEFT = 1;
	public static final int SLIDE_DIRECTION_TOP = 2;
	public static final int SLIDE_DIRECTION_BOTTOM = 3;

	private Scroller mScroller = null;
	private OnCloseListener mOnCloseListener;

	/**
	 * Compared against the absolute velocity along the slide axis; a slower fling leaves
	 * hasFlinged false, so onUp decides by distance instead.
	 */
	private final int minimumFlingVelocity = 500;
	/**
	 * Must be one of the four SLIDE_DIRECTION constants; any other value matches no case in the
	 * switches, so the layout neither intercepts, scrolls along, clamps nor closes.
	 */
	private int slideDirection = SLIDE_DIRECTION_RIGHT;
	/**
	 * Set when onFling starts a close animation so that the following onUp does not start another
	 * scroll over it; onUp clears it again.
	 */
	private boolean hasFlinged = false;

	public SlideToCloseFrameLayout(Context context) {
		super(context);
		init();
	}

	public SlideToCloseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SlideToCloseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		mScroller = new Scroller(getContext());

		setOnInterceptTouchEventListener(new OnInterceptTouchEventListener() {
			@Override
			public boolean canInterceptOnScroll(MotionEvent e1, MotionEvent e2, float distanceX,
					float distanceY, SimpleGestureDetector gestureDetector) {
				boolean canIntercept = false;

				// Only a distinct drag in the configured direction is intercepted; a drag the
				// other way, or any drag when slideDirection is not a known constant, is not.
				switch (slideDirection) {
				case SlideToCloseFrameLayout.SLIDE_DIRECTION_RIGHT:
					if (gestureDetector.isSlidingFingerRightDistinctly()) {
						canIntercept = true;
					}
					break;
				case SlideToCloseFrameLayout.SLIDE_DIRECTION_LEFT:
					if (gestureDetector.isSlidingFingerLeftDistinctly()) {
						canIntercept = true;
					}
					break;
				case SlideToCloseFrameLayout.SLIDE_DIRECTION_TOP:
					if (gestureDetector.isSlidingFingerTopDistinctly()) {
						canIntercept = true;
					}
					break;
				case SlideToCloseFrameLayout.SLIDE_DIRECTION_BOTTOM:
					if (gestureDetector.isSlidingFingerBottomDistinctly()) {
						canIntercept = true;
					}
					break;
				}

				return canIntercept;
			}
		});
	}

	public interface OnCloseListener {
		public void onClose();
	}

	/**
	 * Without a close listener the fling is reported unhandled and nothing moves. Otherwise a fast
	 * enough fling toward the slide direction animates the content a full width or height off the
	 * view and queues the close callback. A slower one still returns true but changes nothing,
	 * leaving onUp to decide.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean handled = true;

		if (mOnCloseListener == null) {
			handled = false;
		} else {
			switch (slideDirection) {
			case SlideToCloseFrameLayout.SLIDE_DIRECTION_RIGHT:
				// Sliding right moves the content right, which is a negative scrollX, hence the
				// target -getWidth(); the other three cases follow the same sign rule.
				if (velocityX > minimumFlingVelocity) {
					hasFlinged = true;
					smoothScrollXTo(-getWidth(), velocityX);
					closeOnScrollFinish();
				}
				break;
			case SlideToCloseFrameLayout.SLIDE_DIRECTION_LEFT:
				if (velocityX < -minimumFlingVelocity) {
					hasFlinged = true;
					smoothScrollXTo(getWidth(), velocityX);
					closeOnScrollFinish();
				}
				break;
			case SlideToCloseFrameLayout.SLIDE_DIRECTION_TOP:
				if (velocityY < -minimumFlingVelocity) {
					hasFlinged = true;
					smoothScrollYTo(getHeight(), velocityY);
					closeOnScrollFinish();
				}
				break;
			case SlideToCloseFrameLayout.SLIDE_DIRECTION_BOTTOM:
				if (velocityY > minimumFlingVelocity) {
					hasFlinged = true;
					smoothScrollYTo(-getHeight(), velocityY);
					closeOnScrollFinish();
				}
				break;
			}
		}

		return handled;
	}

	/**
	 * Moves the content by the scroll distance on the slide axis only, and scrollTo then clamps
	 * the opposite side to zero. Floor rounds toward negative, so -0.4 becomes -1 while 0.4
	 * becomes 0.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		switch (slideDirection) {
		case SlideToCloseFrameLayout.SLIDE_DIRECTION_RIGHT:
		case SlideToCloseFrameLayout.SLIDE_DIRECTION_LEFT:
			scrollBy((int) Math.floor(distanceX), 0);
			break;
		case SlideToCloseFrameLayout.SLIDE_DIRECTION_TOP:
		case SlideToCloseFrameLayout.SLIDE_DIRECTION_BOTTOM:
			scrollBy(0, (int) Math.floor(distanceY));
			break;
		}

		return true;
	}

	/**
	 * A cancelled gesture is settled like a release: the content closes or snaps back by its
	 * position.
	 */
	@Override
	public void onCancel(MotionEvent e) {
		onUp(e);
	}

	/**
	 * If onFling already started a close animation, the flag is only cleared so that animation is
	 * not replaced. Without a listener the content always returns to rest.
	 */
	@Override
	public void onUp(MotionEvent e) {
		if (hasFlinged) {
			hasFlinged = false;
		} else if (mOnCloseListener == null) {
			smoothScrollTo(0, 0);
		} else {
			switch (slideDirection) {
			case SlideToCloseFrameLayout.SLIDE_DIRECTION_RIGHT:
				// Closing needs a drag of more than a third of the size. Example: width 900 gives
				// -900 / 3 = -300, so a scrollX of -350 animates to -900 and closes, while -250
				// springs back to 0.
				if (getScrollX() < -getWidth() / 3) {
					smoothScrollTo(-getWidth(), 0);
					closeOnScrollFinish();
				} else {
					smoothScrollTo(0, 0);
				}
				break;
			case SlideToCloseFrameLayout.SLIDE_DIRECTION_LEFT:
				if (getScrollX() > getWidth() / 3) {
					smoothScrollTo(getWidth(), 0);
					closeOnScrollFinish();
				} else {
					smoothScrollTo(0, 0);
				}
				break;
			case SlideToCloseFrameLayout.SLIDE_DIRECTION_TOP:
				if (getScrollY() > getHeight() / 3) {
					smoothScrollTo(0, getHeight());
					closeOnScrollFinish();
				} else {
					smoothScrollTo(0, 0);
				}
				break;
			case SlideToCloseFrameLayout.SLIDE_DIRECTION_BOTTOM:
				if (getScrollY() < -getHeight() / 3) {
					smoothScrollTo(0, -getHeight());
					closeOnScrollFinish();
				} else {
					smoothScrollTo(0, 0);
				}
				break;
			}
		}
	}

	/**
	 * Advances the Scroller and requests another frame while it runs. Once computeScrollOffset
	 * returns false, a pending close callback runs once and is cleared; a snap-back posts none, so
	 * it runs nothing.
	 */
	@Override
	public void computeScroll() {
		super.computeScroll();
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			ViewCompat.postInvalidateOnAnimation(this);
		} else if (onScrollFinish != null) {
			onScrollFinish.run();
			onScrollFinish = null;
		}
	}

	/**
	 * Holds at most one pending callback; posting another replaces it.
	 */
	private Runnable onScrollFinish = null;

	private void postOnScrollFinish(Runnable onScrollFinish) {
		this.onScrollFinish = onScrollFinish;
	}

	private void closeOnScrollFinish() {
		postOnScrollFinish(new Runnable() {
			@Override
			public void run() {
				if (mOnCloseListener != null) {
					mOnCloseListener.onClose();
				} else {
					e(TAG, "closeOnScrollFinish: no close listener found");
				}
			}
		});
	}

	/**
	 * Durations in milliseconds for Scroller.startScroll; MAX caps the durations derived from
	 * fling velocity.
	 */
	private static final int SCROLL_DURATION_DEFAULT = 200;
	private static final int SCROLL_DURATION_MAX = 400;

	/**
	 * Animates from the current scroll to the target over a fixed 200 ms, with each frame still
	 * clamped by scrollTo.
	 */
	public void smoothScrollTo(int scrollToX, int scrollToY) {
		int dx = scrollToX - getScrollX();
		int dy = scrollToY - getScrollY();
		mScroller.startScroll(getScrollX(), getScrollY(), dx, dy, SCROLL_DURATION_DEFAULT);
		ViewCompat.postInvalidateOnAnimation(this);
	}

	/**
	 * Duration is four times the time the distance would take at the fling speed, capped at
	 * SCROLL_DURATION_MAX. Example: dx -900 at velocityX 3000 gives round(1000 * 0.3) * 4 = 1200
	 * ms, capped to 400; at 12000 it gives 75 * 4 = 300 ms.
	 */
	void smoothScrollXTo(int scrollToX, float velocityX) {
		int sx = getScrollX();
		int sy = getScrollY();
		int dx = scrollToX - sx;

		if (dx == 0) {
			d(TAG, "smoothScrollXTo: no need to scroll");
		} else {
			final int duration;

			if (velocityX != 0) {
				duration = Math.round(1000.0F * Math.abs(dx / velocityX)) * 4;
			} else {
				duration = SCROLL_DURATION_DEFAULT;
			}

			int finalDuration = Math.min(duration, SCROLL_DURATION_MAX);

			mScroller.startScroll(sx, sy, dx, 0, finalDuration);
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	/**
	 * Same duration rule as smoothScrollXTo, on the vertical axis.
	 */
	void smoothScrollYTo(int scrollToY, float velocityY) {
		int sx = getScrollX();
		int sy = getScrollY();
		int dy = scrollToY - sy;

		if (dy == 0) {
			d(TAG, "smoothScrollXTo: no need to scroll");
		} else {
			final int duration;

			if (velocityY != 0) {
				duration = Math.round(1000.0F * Math.abs(dy / velocityY)) * 4;
			} else {
				duration = SCROLL_DURATION_DEFAULT;
			}

			int finalDuration = Math.min(duration, SCROLL_DURATION_MAX);

			mScroller.startScroll(sx, sy, 0, dy, finalDuration);
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	/**
	 * Every drag step and animation frame passes here; it stops the content from moving against
	 * the slide direction. For RIGHT, a request of x = 40 becomes 0 while x = -40 passes through.
	 * The other axis is not clamped.
	 */
	@Override
	public void scrollTo(int x, int y) {
		switch (slideDirection) {
		case SlideToCloseFrameLayout.SLIDE_DIRECTION_RIGHT:
			if (x > 0)
				x = 0;
			break;
		case SlideToCloseFrameLayout.SLIDE_DIRECTION_LEFT:
			if (x < 0)
				x = 0;
			break;
		case SlideToCloseFrameLayout.SLIDE_DIRECTION_TOP:
			if (y < 0)
				y = 0;
			break;
		case SlideToCloseFrameLayout.SLIDE_DIRECTION_BOTTOM:
			if (y > 0)
				y = 0;
			break;
		}

		super.scrollTo(x, y);
	}

	@Override
	protected boolean enableLeftShadow() {
		return true;
	}

	/**
	 * Changing this while the content is displaced changes which side scrollTo clamps from then
	 * on.
	 */
	public void setSlideDirection(int direction) {
		this.slideDirection = direction;
	}

	/**
	 * Until a listener is set, flings do nothing and releases always snap back.
	 */
	public void setOnCloseListener(OnCloseListener onCloseListener) {
		this.mOnCloseListener = onCloseListener;
	}
}
