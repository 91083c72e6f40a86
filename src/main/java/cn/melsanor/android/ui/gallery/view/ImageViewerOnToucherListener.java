/*
 * Turns touch input on an ImageViewer into drags, pinch zooms, flings and double-tap zooms.
 * Single-pointer events go both to a GestureDetector, whose fling and double-tap callbacks drive
 * the viewer and raise hasFlinged/hasDoubleTap, and to a manual drag handler. On up or cancel,
 * those flags decide whether the viewer springs back, and then they are cleared. Two-pointer
 * events zoom by the change in finger spacing and pan by the movement of the midpoint. lastX/lastY
 * are shared by both modes so a drag continues smoothly when one finger of a pinch lifts.
 */
package cn.melsanor.android.ui.gallery.view;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.ui.view.ViewUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class ImageViewerOnToucherListener implements View.OnTouchListener {
	private static final String TAG = "ImageViewerOnToucherListener";
	private static final boolean DEBUG = true;
	//ImageViewer
	private ImageViewer mImageViewer = null;
	//gesture detector & listener
	private GestureDetector mGestureDetector = null;
	/**
	 * Raised by the detector callbacks during a gesture and cleared in onActionUpOrCancel, so the
	 * fling or zoom animation they start is not replaced by a spring-back.
	 */
	private boolean hasFlinged = false;
	private boolean hasDoubleTap = false;

	public ImageViewerOnToucherListener(ImageViewer imageViewer) {
		mImageViewer = imageViewer;
		initGesture(mImageViewer.getContext());
	}

	private void initGesture(Context context) {
		//手势
		mGestureDetector = new GestureDetector(context,
				new GestureDetector.OnGestureListener() {
					public void onShowPress(MotionEvent e) {
					}

					public boolean onSingleTapUp(MotionEvent e) {
						return false;
					}

					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						return false;
					}

					public void onLongPress(MotionEvent e) {
					}

					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						Log.i(TAG, "onFling: " + velocityX + " " + velocityY);
						hasFlinged = true;
						//滑动
						if (Math.abs(velocityX) > Math.abs(velocityY) * 1.5) {
							mImageViewer.fling((int) velocityX, 0);
						} else if (Math.abs(velocityY) > Math.abs(velocityX)
								* 1.5) {
							mImageViewer.fling(0, (int) velocityY);
						} else {
							mImageViewer.fling((int) velocityX,
									(int) velocityY);
						}
						return true;
					}

					public boolean onDown(MotionEvent e) {
						return false;
					}
				});
		mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

			public boolean onSingleTapConfirmed(MotionEvent e) {
				return false;
			}

			public boolean onDoubleTapEvent(MotionEvent e) {
				return false;
			}

			public boolean onDoubleTap(MotionEvent e) {
				if (DEBUG)
					Log.v(TAG, "onDoubleTap");
				hasDoubleTap = true;
				// The zoom toggles around the tapped point in view coordinates.
				mImageViewer.smoothToggleZoom(e.getX(), e.getY());
				return true;
			}
		});
	}

	private float oldZoom = 0;// 原来图形的缩放比例

	private float x0 = 0, y0 = 0, x1 = 0, y1 = 0; // two pointer position
	private float lastX = 0, lastY = 0;//double-pointer center or single-pointer coordinate
	private float dx = 0, dy = 0;//delta between dealing event and last event
	/**
	 * oldDist is the baseline for the next pinch step; updating it after every move makes each
	 * zoomBy apply only the ratio since the previous move.
	 */
	private float oldDist = 0, newDist = 0;// 多触点之间的距离，主要用于缩放

	/**
	 * Returns true for every event once a viewer exists, so the rest of the gesture keeps
	 * arriving; events with three or more pointers are consumed without effect.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		if (mImageViewer == null) {
			return false;
		}
		int action = event.getAction();
		int ptcnt = event.getPointerCount();
		if (ptcnt == 1) {// Single finger on the screen
			//Drag
			mGestureDetector.onTouchEvent(event);
			float x = event.getX();
			float y = event.getY();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Stops a running fling so the new finger grabs the image where it currently is.
				mImageViewer.cancelFlingIfNeeded();
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				dx = x - lastX;
				dy = y - lastY;

				// If the horizontal part of the drag can move the image, the parent is told not to
				// intercept, so the drag stays with the image and is not taken by the parent.
				if (mImageViewer.probePanBy(dx, 0)) {
					// Make parent view framework do not intercept the toucher event
					// to works viewer normally
					this.holdTouchEvent();
				}
				// Drops the minor axis when the other is over 1.5 times larger, e.g. dx=2, dy=10
				// pans vertically only, while dx=4, dy=3 keeps both.
				if (Math.abs(dy) > 1.5 * Math.abs(dx)) {
					// ignore trivial dx
					dx = 0;
				} else if (Math.abs(dx) > 1.5 * Math.abs(dy)) {
					// ignore trivial dy
					dy = 0;
				}
				mImageViewer.panBy(dx, dy, true, true);
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_UP:
				if (DEBUG)
					Log.v(TAG, "onTouch: ACTION_UP");
				onActionUpOrCancel();
				break;
			case MotionEvent.ACTION_CANCEL:
				if (DEBUG)
					Log.v(TAG, "onTouch: ACTION_CANCEL");
				onActionUpOrCancel();
				break;
			default:
				break;
			}
		} else if (ptcnt == 2) {
			//Scale
			holdTouchEvent();
			x0 = event.getX(0);
			y0 = event.getY(0);
			x1 = event.getX(1);
			y1 = event.getY(1);
			switch (action) {
			case MotionEvent.ACTION_MOVE:

				// Example: fingers at (100,100) and (300,100) move to (110,100) and (330,100); the
				// midpoint moves from 200 to 220, so dx=20, and the spacing grows from 200 to 220,
				// giving a zoom of 1.1 around (220,100).
				dx = (x0 + x1) / 2 - lastX;
				dy = (y0 + y1) / 2 - lastY;
				lastX = (x0 + x1) / 2;
				lastY = (y0 + y1) / 2;
				newDist = ViewUtils.getDistance(x0, x1, y0, y1);
				mImageViewer.zoomBy(newDist / oldDist, lastX, lastY);

				mImageViewer.panByUnrestricted(dx, dy);

				oldDist = newDist;
				break;
			case MotionEvent.ACTION_POINTER_1_DOWN:
			case MotionEvent.ACTION_POINTER_2_DOWN: // Multiple finger touch
				// Resets the midpoint and spacing when the second finger lands, so the first move
				// does not jump or zoom by a stale ratio.
				lastX = (x0 + x1) / 2;
				lastY = (y0 + y1) / 2;
				oldDist = ViewUtils.getDistance(x0, x1, y0, y1);
				break;
			case MotionEvent.ACTION_POINTER_1_UP:// multi-touch, the first point goes up
				Log.d(TAG, "ACTION_POINTER_1_UP");
				// Moves the baseline to the finger that remains, so the next single-pointer move
				// measures from that finger and not from the old midpoint.
				lastX = x1;
				lastY = y1;
				break;
			case MotionEvent.ACTION_POINTER_2_UP:// multi-touch, the second point goes up
				Log.d(TAG, "ACTION_POINTER_2_UP");

				lastX = x0;
				lastY = y0;
				break;
			}
		}
		return true;
	}

	/**
	 * A spring-back runs only when the gesture started no fling or double-tap animation.
	 */
	private void onActionUpOrCancel() {
		if (!hasFlinged && !hasDoubleTap) {
			mImageViewer.smoothSpringBack();
		}
		hasFlinged = false;
		hasDoubleTap = false;
	}

	/*
	 * view framework do not need to handle it anymore
	 */
	private void holdTouchEvent() {
		// requestDisallowInterceptTouchEvent also passes up to further ancestors, and the
		// framework clears it when the gesture ends.
		if (mImageViewer.getParent() != null) {
			if (mImageViewer.getParent() instanceof ViewGroup) {
				((ViewGroup) mImageViewer.getParent())
						.requestDisallowInterceptTouchEvent(true);
			}
		}

	}
}
