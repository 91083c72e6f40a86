/*
 * Turns raw touch events into two streams: GestureDetector callbacks, all defaulting to no-ops
 * that return false, and a single-pointer drag track that reports per-move and accumulated offsets
 * through onDrag. onTouch feeds each event to the detector first, then updates the drag fields,
 * and on up or cancel clears them and calls onUpOrCancel, which defaults to onRelease. Subclasses
 * override only the hooks they need.
 */
package cn.melsanor.android.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class BaseOnTouchListener
        implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, View.OnTouchListener {
    private static final String TAG = "BaseOnTouchListener";
    private GestureDetector detector = null;
    /**
     * startX and startY hold the last seen position, advanced on every move, not the down
     * position.
     */
    private float startY;
    private float startX;
    private float deltaX;
    /**
     * Running sums of deltas since ACTION_DOWN, that is the current position minus the down
     * position.
     */
    private float totalX;
    private float deltaY;
    private float totalY;

    public BaseOnTouchListener(Context context){
        detector = new GestureDetector(context, this);
        detector.setOnDoubleTapListener(this);
    }

    public final boolean onTouch(View view, MotionEvent event) {
        // The detector runs before the drag bookkeeping, so its callbacks for this event fire
        // first, and its return value becomes onTouch's, so an onDown returning true marks
        // ACTION_DOWN as consumed.
        boolean result = detector.onTouchEvent(event);
        final int action = event.getAction();
        // Multi-touch events are ignored by the drag track, though the detector still sees them.
        if (event.getPointerCount() == 1) {
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    startX = event.getX();
                    startY = event.getY();
                    totalX = 0;
                    totalY = 0;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Example: down at x=10, a move to 14 gives delta 4 and total 4; a move to 11
                    // then gives delta -3 and total 1.
                    deltaX = event.getX() - startX;
                    deltaY = event.getY() - startY;
                    totalX = totalX + deltaX;
                    totalY = totalY + deltaY;
                    startX = event.getX();
                    startY = event.getY();
                    onDrag(event, deltaX, deltaY,totalX,totalY);
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // Positions and totals are cleared before onUpOrCancel runs.
                    totalY = startY = totalX = startX = 0;
                    onUpOrCancel(event);
                    break;
                }
            }
        }

        return result;
    }

    public void onDrag(MotionEvent event, float deltaX, float deltaY,float totalX,float totalY) {

    }

    public boolean onRelease(MotionEvent event) {
        return false;
    }

    /** Called when the single pointer goes up or the touch is cancelled; hands on to onRelease. */
    public boolean onUpOrCancel(MotionEvent event) {
        return onRelease(event);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }
}
