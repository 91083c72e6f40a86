package cn.melsanor.android.core.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that turns raw events into gestures: the GestureDetector callbacks, plus
 * onUp and onCancel at the end of every touch. It also tells which way the finger has moved since
 * it went down; "distinctly" means along one axis by more than twice the other.
 */
public class SimpleGestureDetector implements View.OnTouchListener, GestureDetector.OnGestureListener {

    private final GestureDetector detector;
    private float downX, downY;
    private float deltaX, deltaY;

    public SimpleGestureDetector(Context context) {
        detector = new GestureDetector(context, this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return onTouchEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                deltaX = deltaY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = event.getX() - downX;
                deltaY = event.getY() - downY;
                break;
        }
        boolean handled = detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            onUp(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            onCancel(event);
        }
        return handled;
    }

    public boolean isSlidingFingerLeft() {
        return deltaX < 0 && Math.abs(deltaX) > Math.abs(deltaY);
    }

    public boolean isSlidingFingerRight() {
        return deltaX > 0 && Math.abs(deltaX) > Math.abs(deltaY);
    }

    public boolean isSlidingFingerLeftDistinctly() {
        return deltaX < 0 && Math.abs(deltaX) > 2 * Math.abs(deltaY);
    }

    public boolean isSlidingFingerRightDistinctly() {
        return deltaX > 0 && Math.abs(deltaX) > 2 * Math.abs(deltaY);
    }

    public boolean isSlidingFingerTopDistinctly() {
        return deltaY < 0 && Math.abs(deltaY) > 2 * Math.abs(deltaX);
    }

    public boolean isSlidingFingerBottomDistinctly() {
        return deltaY > 0 && Math.abs(deltaY) > 2 * Math.abs(deltaX);
    }

    /** True, so that the rest of the gesture is reported. */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /** The finger left the screen. */
    public void onUp(MotionEvent e) {
    }

    /** The touch was taken away (e.g. by a parent). */
    public void onCancel(MotionEvent e) {
    }
}
