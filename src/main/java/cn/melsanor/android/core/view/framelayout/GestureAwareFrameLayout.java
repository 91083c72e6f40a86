/*
 * Both onInterceptTouchEvent and onTouchEvent pass events through feed, which hands each distinct
 * event once to a SimpleGestureDetector. That detector's anonymous subclass forwards its callbacks
 * to this layout's overridable hooks. The intercepting flag is the shared state: each ACTION_DOWN
 * clears it, the listener's verdict during a scroll sets it, and once true it stays true until the
 * next down. Because onInterceptTouchEvent returns that flag, a true value takes the rest of the
 * gesture from the children. Subclasses override onScroll, onFling and the other hooks to act on
 * the gesture, and enableLeftShadow to draw the edge shadow.
 */
package cn.melsanor.android.core.view.framelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.melsanor.android.core.view.SimpleGestureDetector;
import cn.melsanor.android.ui.view.BaseFrameLayout;

/**
 * A frame layout that takes a touch from its children once a scroll starts that its
 * OnInterceptTouchEventListener accepts, and from then on reports the gesture to its own
 * onScroll / onFling / onUp / onCancel. With enableLeftShadow, a shadow is drawn left of the
 * content, seen when the content is scrolled to the right.
 */
public class GestureAwareFrameLayout extends BaseFrameLayout {

	public interface OnInterceptTouchEventListener {
		boolean canInterceptOnScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY,
				SimpleGestureDetector gestureDetector);
	}

	private SimpleGestureDetector gestureDetector;
	private OnInterceptTouchEventListener onInterceptTouchEventListener;
	/**
	 * True once the listener has accepted a scroll in the current gesture; scroll and fling reach
	 * the hooks only while it is set.
	 */
	private boolean intercepting;
	/**
	 * Object, time and action of the last event fed, compared by feed to skip an event it has
	 * already passed to the detector.
	 */
	private MotionEvent lastEvent;
	private long lastEventTime;
	private int lastAction;
	private GradientDrawable leftShadow;

	public GestureAwareFrameLayout(Context context) {
		super(context);
		init();
	}

	public GestureAwareFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GestureAwareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		gestureDetector = new SimpleGestureDetector(getContext()) {
			@Override
			public boolean onDown(MotionEvent e) {
				return GestureAwareFrameLayout.this.onDown(e);
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// The listener is asked on each scroll step until it accepts; with no listener set
				// the layout never intercepts.
				if (!intercepting) {
					intercepting = onInterceptTouchEventListener != null && onInterceptTouchEventListener
							.canInterceptOnScroll(e1, e2, distanceX, distanceY, this);
				}
				// Returns false until intercepting, so the scroll counts as unhandled while the
				// children still own the touch.
				return intercepting && GestureAwareFrameLayout.this.onScroll(e1, e2, distanceX, distanceY);
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				return intercepting && GestureAwareFrameLayout.this.onFling(e1, e2, velocityX, velocityY);
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return GestureAwareFrameLayout.this.onSingleTapUp(e);
			}

			@Override
			public void onUp(MotionEvent e) {
				GestureAwareFrameLayout.this.onUp(e);
			}

			@Override
			public void onCancel(MotionEvent e) {
				GestureAwareFrameLayout.this.onCancel(e);
			}
		};
		// The gradient runs from this colour at the right edge, next to the content, to fully
		// transparent at the left edge.
		int shadow = 0x33000000;
		leftShadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] {shadow, 0});
	}

	public SimpleGestureDetector getGestureDetector() {
		return gestureDetector;
	}

	public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
		onInterceptTouchEventListener = listener;
	}

	/** Feeds each event to the detector once, though a ViewGroup may see it twice. */
	private void feed(MotionEvent ev) {
		// The same MotionEvent can arrive in onInterceptTouchEvent and again in onTouchEvent.
		// Comparing object, time and action together still lets through an event object that is
		// reused for a later event, because its time or action differs.
		if (ev != lastEvent || ev.getEventTime() != lastEventTime || ev.getAction() != lastAction) {
			lastEvent = ev;
			lastEventTime = ev.getEventTime();
			lastAction = ev.getAction();
			// Reset before the detector sees the down, so each new gesture starts without
			// intercepting.
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
				intercepting = false;
			}
			gestureDetector.onTouchEvent(ev);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		feed(ev);
		return intercepting;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		feed(event);
		// Claims every event so that the rest of a gesture reaches this layout when no child took
		// the down.
		return true;
	}

	/**
	 * Hooks the detector's callbacks forward to; onDown answers true, the others do nothing by
	 * default, and onScroll and onFling are only reached while intercepting.
	 */
	public boolean onDown(MotionEvent e) {
		return true;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public void onUp(MotionEvent e) {
	}

	public void onCancel(MotionEvent e) {
	}

	protected boolean enableLeftShadow() {
		return false;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (enableLeftShadow()) {
			// 12 dp in pixels, e.g. 24 px at density 2.0.
			int width = (int) (12 * getResources().getDisplayMetrics().density);
			// The bounds run from -width to 0 across the full height, just left of the layout's
			// own left edge.
			leftShadow.setBounds(-width, 0, 0, getHeight());
			leftShadow.draw(canvas);
		}
	}
}
