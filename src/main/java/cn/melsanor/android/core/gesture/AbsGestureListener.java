/*
 * Turns the raw touch stream of one view into higher-level callbacks for subclasses. One-finger
 * drags become axis-snapped scroll steps, and two-finger moves become a scale factor plus a scroll
 * of their midpoint. A GestureDetector fed only single-pointer events supplies flings and double
 * taps. lastX/lastY carry the previous position across events and switch meaning between the
 * finger position and the two-finger midpoint, so the pointer-down and pointer-up cases must
 * reseed them. The scrolled and doubleTapped flags collect what happened during one touch and are
 * reported and cleared when the finger lifts or the gesture is cancelled.
 */
package cn.melsanor.android.core.gesture;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.view.ViewUtils;

/**
 * 手势事件监听器，实现多种手势以及多种手势的复杂组合，如单指快速滑动、双指缩放、双指滑动等
 */
public abstract class AbsGestureListener implements View.OnTouchListener {
    private static final String TAG = "AbsGestureListener";
    private static final boolean ENABLED = true;

    /**
     * Previous reference point for per-event deltas: the finger position in one-finger mode, the
     * midpoint of both fingers in two-finger mode.
     */
    private float lastX;
    private float lastY;

    private float pointer0X;
    private float pointer0Y;
    private float pointer1X;
    private float pointer1Y;
    private float deltaX;
    private float deltaY;
    /**
     * Finger distance at the previous two-finger event; each move divides the new distance by it
     * to get an incremental scale.
     */
    private float lastSpan;
    private float span;
    private float pinchScale;

    // 手势检测器
    private GestureDetector detector = null;

    // 一次触摸中发生过滑动事件
    private boolean scrolled = false;
    // 一次触摸中发生过双击事件
    private boolean doubleTapped = false;

    public AbsGestureListener(Context context) {
        if (!ENABLED) {
            return;
        }
        setupDetectors(context);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (!ENABLED) {
            return true;
        }

        // 做基本事件
        final int action = event.getAction();
        final int pointCount = event.getPointerCount();
        final float x = event.getX();
        final float y = event.getY();

        // Only single-pointer events reach the detector, and they reach it before the switch
        // below, so a fling detected on ACTION_UP has already set scrolled by the time endGesture
        // reports it.
        if (pointCount == 1) {
            // 双击检测器处理
            detector.onTouchEvent(event);

            // 滑动检测处理
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    onGestureDown(event);
                    // Seeds the reference point so the first move measures from the touch-down
                    // position.
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    Log.v(TAG, "onTouch: ACTION_UP");
                    endGesture(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: a move from (100,100) to (103,110) gives deltaX 3 and deltaY 10;
                    // since 10 > 3 × 1.5 the snap below zeroes deltaX, and the callback gets (0,
                    // -10).
                    deltaX = x - lastX;
                    deltaY = y - lastY;
                    // 一个方向的偏移超过另一方向的1.5倍时，只保留该方向的偏移
                    if (Math.abs(deltaY) > Math.abs(deltaX) * 1.5) {
                        deltaX = 0;
                    } else if (Math.abs(deltaX) > Math.abs(deltaY) * 1.5) {
                        deltaY = 0;
                    }
                    // Deltas are negated, so a finger moving right or down reports negative
                    // distances, the same sign convention GestureDetector uses for onScroll.
                    onGestureScroll(event, -deltaX, -deltaY, false);
                    // Set on every move, however small, so even a slight drift marks the touch as
                    // scrolled.
                    scrolled = true;

                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    Log.v(TAG, "onTouch: ACTION_CANCEL");
                    endGesture(event);
                    break;
            }
        } else if (pointCount == 2) {
            pointer0X = event.getX(0);
            pointer0Y = event.getY(0);
            pointer1X = event.getX(1);
            pointer1Y = event.getY(1);

            // 多指检测处理
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_2_DOWN:
                    // The midpoint of both fingers becomes the new reference, so the first
                    // two-finger move does not jump from the single-finger position.
                    lastX = (pointer0X + pointer1X) / 2;
                    lastY = (pointer0Y + pointer1Y) / 2;
                    // Starting span for the scale ratio; ViewUtils.distance takes both x values
                    // first, then both y values.
                    lastSpan = ViewUtils.distance(pointer0X, pointer1X, pointer0Y, pointer1Y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    deltaX = (pointer0X + pointer1X) / 2 - lastX;
                    deltaY = (pointer0Y + pointer1Y) / 2 - lastY;
                    lastX = (pointer0X + pointer1X) / 2;
                    lastY = (pointer0Y + pointer1Y) / 2;
                    span = ViewUtils.distance(pointer0X, pointer1X, pointer0Y, pointer1Y);
                    // Scale is incremental: fingers 200 px apart that move to 220 px give 1.1, and
                    // lastSpan then becomes 220, so the next step compares with that. The focus is
                    // the new midpoint, and scale is reported before the midpoint scroll.
                    onScale(event, span / lastSpan, lastX, lastY);
                    // fromPinch true lets the subclass tell midpoint panning from a one-finger
                    // drag; no axis snapping is applied on this path.
                    onGestureScroll(event, -deltaX, -deltaY, true);
                    lastSpan = span;
                    break;
                case MotionEvent.ACTION_POINTER_2_UP:
                    Log.d(TAG, "ACTION_POINTER_2_UP");
                    // The second finger lifted, so pointer 0 stays down; reseeding with its
                    // position keeps the next one-finger move from jumping by half the gap between
                    // the fingers.
                    lastX = pointer0X;
                    lastY = pointer0Y;
                    break;
                case MotionEvent.ACTION_POINTER_1_UP:
                    Log.d(TAG, "ACTION_POINTER_1_UP");
                    // The first finger lifted, so the remaining pointer 1 becomes the reference.
                    lastX = pointer1X;
                    lastY = pointer1Y;
                    break;
            }

        }
        return true;
    }

    /**
     * Reports the collected flags first and clears them afterwards, so the next touch starts with
     * both false.
     */
    private void endGesture(MotionEvent event) {
        onGestureEnd(event, scrolled, doubleTapped);

        scrolled = false;
        doubleTapped = false;
    }

    private void setupDetectors(Context context) {
        // Only onFling and onDoubleTap act; the other callbacks return false or are empty.
        detector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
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
                LogUtil.logWarn(TAG, "onFling: " + velocityX + " " + velocityY);

                // A fling also counts as scrolled for the end-of-gesture report.
                scrolled = true;
                // Same 1.5 axis snapping as one-finger moves: velocities (-3000, 1000) give 3000 >
                // 1500, so velocityY becomes 0.
                if (Math.abs(velocityX) > Math.abs(velocityY) * 1.5) {
                    velocityY = 0;
                } else if (Math.abs(velocityY) > Math.abs(velocityX) * 1.5) {
                    velocityX = 0;
                }
                // e2 is the ACTION_UP event that triggered the fling.
                onGestureFling(e2, velocityX, velocityY);
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }
        });
        detector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                LogUtil.logError(TAG, "onDoubleTap");
                // The detector calls this on the second tap's ACTION_DOWN, which it receives
                // before the switch in onTouch runs onGestureDown, so the flag is already set for
                // the rest of that touch.
                doubleTapped = true;
                onGestureDoubleTap(e);
                return true;
            }
        });
    }

    protected abstract void onGestureDown(MotionEvent event);

    protected abstract void onGestureFling(MotionEvent event, float velocityX, float velocityY);

    protected abstract void onScale(MotionEvent event, float scale, float focusX, float focusY);

    protected abstract void onGestureScroll(MotionEvent event, float distanceX, float distanceY, boolean fromPinch);

    /**
     * 单指抬起或取消时结束手势
     *
     * @param e
     * @param scrolled
     * @param doubleTapped
     */
    protected abstract void onGestureEnd(MotionEvent e, boolean scrolled, boolean doubleTapped);

    /**
     * 双击事件回调
     *
     * @param e
     */
    protected abstract void onGestureDoubleTap(MotionEvent e);
}
