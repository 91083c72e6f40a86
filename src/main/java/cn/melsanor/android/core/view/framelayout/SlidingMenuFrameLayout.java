/*
 * Lays a foreground view over a background menu and lets horizontal drags slide the foreground
 * aside to reveal the menu. After inflation it takes the two children by id, wraps the foreground
 * in a container FrameLayout and re-adds both. From then on all sliding is the container's
 * scrollX, kept between 0 (closed) and the background's width (open). Drags move it directly,
 * while release, cancel, clicks and the show/hide methods animate it via the Scroller, which
 * computeScroll applies frame by frame. Each change of the container's scroll reaches
 * onScrollMenu. There, when this row opens, the menus of other rows in an attached list view are
 * closed, and then the menu listener is told.
 */
package cn.melsanor.android.core.view.framelayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

import cn.melsanor.android.R;
import cn.melsanor.android.core.view.SimpleGestureDetector;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class SlidingMenuFrameLayout extends GestureAwareFrameLayout {
	private static final int SCROLL_DURATION_DEFAULT = 300;

	private Scroller mScroller = null;

	private OnMenuListener mOnMenuListener;
	private View.OnClickListener mForegroundOnClickListener, mBackgroundOnClickListener;

	private View mForegroundView, mBackgroundView;
	private FrameLayout mForegroundViewContainer;

	private ListViewHelper mListViewHelper;
	/**
	 * When true, drags are swallowed without moving and every scroll helper returns early, so
	 * showBackgroundMenu and hideBackgroundMenu also do nothing.
	 */
	private boolean disableMenu = false;

	public SlidingMenuFrameLayout(Context context) {
		super(context);
		init();
	}

	public SlidingMenuFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SlidingMenuFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		mScroller = new Scroller(getContext());

		setOnInterceptTouchEventListener(new OnInterceptTouchEventListener() {

			@Override
			public boolean canInterceptOnScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY,
					SimpleGestureDetector gestureDetector) {
				// Claims every scroll regardless of direction; onScroll decides what to do with
				// it.
				return true;
			}

		});
	}
	public void setDisableMenu(boolean disableMenu){
		this.disableMenu = disableMenu;
	}

	/**
	 * Only animated moves pass here. There is no end-of-animation callback; the container's
	 * onScrollChanged reports each step instead.
	 */
	@Override
	public void computeScroll() {
		super.computeScroll();
		if (mScroller.computeScrollOffset()) {
			scrollForegroundTo(mScroller.getCurrX());
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ensureContentViews();
	}

	/**
	 * Requires children with ids sliding_menu_foreground and sliding_menu_background and throws
	 * otherwise. Both are detached, then the background is added before the container, so the
	 * foreground is drawn on top of it.
	 */
	private void ensureContentViews() {
		mForegroundView = findViewById(R.id.sliding_menu_foreground);
		mBackgroundView = findViewById(R.id.sliding_menu_background);

		if (mForegroundView == null) {
			throw new RuntimeException("no view with id R.id.sliding_menu_foreground found");
		} else if (mBackgroundView == null) {
			throw new RuntimeException("no view with id R.id.sliding_menu_background found");
		}

		// remove content views from layout, add them again later all together
		this.removeAllViews();

		// make background view's height same as foreground view's
		mForegroundView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED));
		// The height is set once here, from an unconstrained measure of the foreground; it is not
		// updated if the foreground's content later changes size.
		mBackgroundView.getLayoutParams().height = mForegroundView.getMeasuredHeight();

		mForegroundViewContainer = new FrameLayout(getContext()) {
			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				i("", "onScrollChanged: " + l + " " + t + " " + oldl + " " + oldt);
				super.onScrollChanged(l, t, oldl, oldt);

				// scrollX grows as the foreground slides off to uncover the menu, so an increase
				// counts as opening: oldl 40 to l 60 is opening, 60 to 40 is closing.
				final boolean isOpening = (l > oldl);
				final int scrollX = l;
				final int lastScrollX = oldl;
				onScrollMenu(scrollX, lastScrollX, isOpening);
			}
		};

		mForegroundViewContainer.setClickable(false);
		mForegroundViewContainer.addView(mForegroundView);
		addView(mBackgroundView);
		addView(mForegroundViewContainer);

		mForegroundView.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				showBackgroundMenu();
				return true;
			}

		});

		mForegroundView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			    NBSEventTrace.onClickEvent(v);
				// A click is forwarded only when the menu is fully closed, and it closes the menu
				// only when fully open; a click while partly open does nothing.
				if (mForegroundViewContainer.getScrollX() == 0) {
					if (mForegroundOnClickListener != null) {
						mForegroundOnClickListener.onClick(mForegroundView);
					}
				} else if (mForegroundViewContainer.getScrollX() == mBackgroundView.getWidth()) {
					hideBackgroundMenu();
				}
			}

		});

		mBackgroundView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			    NBSEventTrace.onClickEvent(v);
				if (mBackgroundOnClickListener != null) {
					mBackgroundOnClickListener.onClick(mBackgroundView);
				}
			}

		});
	}

	/**
	 * A horizontal drag asks the parent to stop intercepting the rest of the gesture. Any running
	 * animation is cancelled so the finger takes over from the current position. The new offset is
	 * the old one plus the distance, floored and clamped: with a 200-wide menu, 150 + 80 becomes
	 * 200 and 10 - 30 becomes 0.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (disableMenu) {
			return true;
		}

		if (getGestureDetector().isSlidingFingerLeft() || getGestureDetector().isSlidingFingerRight()) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}

		mScroller.forceFinished(true); // reset velocity and current position
		int oldX = mForegroundViewContainer.getScrollX();
		int newX = (int) Math.floor(oldX + distanceX);

		if (newX > mBackgroundView.getWidth()) {
			newX = mBackgroundView.getWidth();
		} else if (newX < 0) {
			newX = 0;
		}

		scrollForegroundTo(newX);

		return true;
	}

	@Override
	public void onCancel(MotionEvent e) {
		onGestureFinish();
	}

	@Override
	public void onUp(MotionEvent e) {
		onGestureFinish();
	}

	/**
	 * Negative direction is true while the menu is partly or fully open, positive until it is
	 * fully open, and zero is false.
	 */
	@Override
	public boolean canScrollHorizontally(int direction) {
		if (direction < 0) {
			return mForegroundViewContainer.getScrollX() > 0;
		} else if (direction > 0) {
			return mForegroundViewContainer.getScrollX() < mBackgroundView.getWidth();
		}

		return false;
	}

	/**
	 * Settles to the nearer end by a half-width threshold: with width 200, 101 opens fully and 100
	 * closes.
	 */
	private void onGestureFinish() {
		int oldX = mForegroundViewContainer.getScrollX();
		if (oldX > mBackgroundView.getWidth() / 2) {
			smoothScrollForegroundTo(mBackgroundView.getWidth());
		} else {
			smoothScrollForegroundTo(0);
		}
	}

	/**
	 * Immediate move used by drags and by each animation frame; it is ignored while disabled or
	 * when the position is unchanged.
	 */
	private void scrollForegroundTo(int newX) {
		if (disableMenu) {
			return;
		}
		int oldX = mForegroundViewContainer.getScrollX();

		if (newX == oldX) {
			return;
		}

		mForegroundViewContainer.scrollTo(newX, mForegroundViewContainer.getScrollY());
	}

	/**
	 * Cancels any running animation and starts a fixed 300 ms horizontal one from the current
	 * offset; the vertical scroll is left as is.
	 */
	private void smoothScrollForegroundTo(int newX) {
		if (disableMenu) {
			return;
		}
		int oldX = mForegroundViewContainer.getScrollX();
		int dx = newX - oldX;

		if (dx == 0) {
			return;
		}

		mScroller.forceFinished(true); // reset velocity and current position
		mScroller.startScroll(mForegroundViewContainer.getScrollX(), mForegroundViewContainer.getScrollY(), dx, 0,
				SCROLL_DURATION_DEFAULT);
		ViewCompat.postInvalidateOnAnimation(this);
	}

	public void showBackgroundMenu() {
		smoothScrollForegroundTo(mBackgroundView.getWidth());
	}

	public void hideBackgroundMenu() {
		smoothScrollForegroundTo(0);
	}

	public void setOnClickListener(View.OnClickListener foregroundViewClickListener,
			View.OnClickListener backgroundViewClickListener) {
		this.mForegroundOnClickListener = foregroundViewClickListener;
		this.mBackgroundOnClickListener = backgroundViewClickListener;
	}

	/**
	 * Receives every scroll change of the foreground container, whether from a drag or an
	 * animation frame.
	 */
	public static interface OnMenuListener {
		public void onScrollMenu(int scrollX, int lastScrollX, boolean isOpening);
	}

	public void setOnMenuListener(OnMenuListener listener) {
		mOnMenuListener = listener;
	}

	/**
	 * Opening this row closes every other visible row of the attached list before the listener
	 * hears of it.
	 */
	protected void onScrollMenu(int scrollX, int lastScrollX, boolean isOpening) {
		if (isOpening && mListViewHelper != null) {
			mListViewHelper.hideSiblingBackgroundMenus(this);
		}
		if (mOnMenuListener != null) {
			mOnMenuListener.onScrollMenu(scrollX, lastScrollX, isOpening);
		}
	}

	/**
	 * Replaces the list's scroll listener with one that closes the menus of all visible rows on
	 * each scroll-state change; each call builds a new helper.
	 */
	public void setAttachedListView(AbsListView listView) {
		mListViewHelper = new ListViewHelper(listView);
	}

	static class ListViewHelper {
		private AbsListView mListView;

		ListViewHelper(AbsListView listView) {
			this.mListView = listView;
			this.mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					hideSiblingBackgroundMenus(null);
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				}

			});
		}

		/**
		 * Walks only the list's current child views, the visible rows, and closes each
		 * SlidingMenuFrameLayout except the given one; passing null closes them all.
		 */
		final void hideSiblingBackgroundMenus(SlidingMenuFrameLayout exception) {
			final int childCount = mListView.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = mListView.getChildAt(i);
				if (child instanceof SlidingMenuFrameLayout) {
					if (child != exception) {
						((SlidingMenuFrameLayout) child).hideBackgroundMenu();
					}
				}
			}
		}
	}

}
