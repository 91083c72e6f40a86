/*
 * Wraps a GestureDetector so that subclasses override plain hook methods instead of building a
 * listener. It also classifies the first scroll of each gesture into direction and axis bits kept
 * in one int. handleTouch is the entry point: it clears that state on ACTION_DOWN before the
 * detector runs, and on ACTION_UP or ACTION_CANCEL after the hooks run. The isScrolling and mode
 * queries are therefore valid from the first onGestureScroll until the finger lifts, including
 * inside onGestureFling. Each query masks one 4-bit field of state and requires it to equal
 * exactly one flag.
 */
package cn.melsanor.android.core.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸手势处理帮助类
 */
public class TouchGestureHelper implements View.OnTouchListener {

    // ============= 状态区 =============

    // 滑动状态位：水平方向、垂直方向、主方向判定，手势按下、抬起或取消时重置

    private static final int SCROLL_RIGHT_FLAG   = 0x1 << 20; // 0001 0000 0000 0000 0000 0000
    /**
     * Each group sits in its own 4-bit field: horizontal direction at bits 20-23, vertical
     * direction at 12-15, mode at 0-3 and axis at 4-7. One OR per group therefore never disturbs
     * another, and a field with no bit set makes its queries false.
     */
    private static final int SCROLL_LEFT_FLAG    = 0x1 << 21; // 0010 0000 0000 0000 0000 0000
    private static final int SCROLL_H_MASK       = 0xF << 20; // 1111 0000 0000 0000 0000 0000
    private static final int SCROLL_DOWN_FLAG    = 0x1 << 12; // 0000 0000 0001 0000 0000 0000
    private static final int SCROLL_UP_FLAG      = 0x1 << 13; // 0000 0000 0010 0000 0000 0000
    private static final int SCROLL_V_MASK       = 0xF << 12; // 0000 0000 1111 0000 0000 0000
    /**
     * Mode and axis use different tests. HORIZONTAL_MODE needs |dx| > ratio·|dy|, and everything
     * else is VERTICAL_MODE. AXIS_Y needs |dy| > ratio·|dx|, and everything else is AXIS_X. A
     * diagonal such as (10, 10) therefore ends up VERTICAL_MODE and AXIS_X, which makes
     * isHorizontalMode and isAxisY both false.
     */
    private static final int VERTICAL_MODE       = 0x1;       // 0000 0000 0000 0000 0000 0001
    private static final int HORIZONTAL_MODE     = 0x1 << 1;  // 0000 0000 0000 0000 0000 0010
    private static final int DIRECTION_MASK      = 0xF;       // 0000 0000 0000 0000 0000 1111
    private static final int AXIS_X_FLAG         = 0x1 << 4;  // 0000 0000 0000 0000 0001 0000
    private static final int AXIS_Y_FLAG         = 0x1 << 5;  // 0000 0000 0000 0000 0010 0000
    private static final int AXIS_MASK           = 0xF << 4;  // 0000 0000 0000 0000 1111 0000

    /** 区分滑动方向的比率，一个方向的滑动距离超过另一方向的该倍数时，认为是该方向的滑动 */
    private float angleRatio = 1.5f;

	// ============= 方法区 =============

    // 状态
    private boolean scrolling = false;
    /**
     * Bit set filled in by the first onScroll of a gesture and cleared by resetState; while it is
     * 0 every query returns false.
     */
    private int state = 0;

    // 手势检测器
    GestureDetector detector;

    public TouchGestureHelper(Context context) {
        setupDetector(context);
    }

    private void setupDetector(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Its result becomes what the detector, and so onTouch, returns for ACTION_DOWN.
                return onGestureDown(e);
            }

            @Override
            public void onShowPress(MotionEvent e) {
                onGestureShowPress(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onSingleTap(e);
            }

            @Override
            public boolean onScroll(MotionEvent source, MotionEvent target, float distanceX, float distanceY) {
                // 只在一次手势的第一次滑动时记录方向
                if (!scrolling) {
                    scrolling = true;
                    // GestureDetector reports distance as previous minus current position, so a
                    // positive distanceX means the finger moved toward smaller x; that is recorded
                    // as SCROLL_RIGHT_FLAG, and zero sets neither flag.
                    if (distanceX > 0) {
                        state |= SCROLL_RIGHT_FLAG;
                    } else if (distanceX < 0) {
                        state |= SCROLL_LEFT_FLAG;
                    }
                    // A positive distanceY, meaning the finger moved up the screen, is recorded as
                    // SCROLL_DOWN_FLAG.
                    if (distanceY > 0) {
                        state |= SCROLL_DOWN_FLAG;
                    } else if (distanceY < 0) {
                        state |= SCROLL_UP_FLAG;
                    }
                    float absDeltaX = Math.abs(distanceX);
                    float absDeltaY = Math.abs(distanceY);

                    // Example: distances (-12, 4) give 12 > 1.5 × 4 = 6, so HORIZONTAL_MODE plus
                    // AXIS_X; with the left and down flags this makes isScrollingLeftHorizontal
                    // true.
                    if (absDeltaX > angleRatio * absDeltaY) {
                        state |= HORIZONTAL_MODE;
                    } else {
                        state |= VERTICAL_MODE;
                    }
                    if (absDeltaY > absDeltaX * angleRatio) {
                        state |= AXIS_Y_FLAG;
                    } else {
                        state |= AXIS_X_FLAG;
                    }
                }
                // The hook runs after the classification, so it can already call the direction
                // queries on the first scroll.
                return onGestureScroll(source, target, distanceX, distanceY);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return onGestureDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return onGestureDoubleTapEvent(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onGestureSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                onGestureLongPress(e);
            }

            @Override
            public boolean onFling(MotionEvent source, MotionEvent target, float velocityX, float velocityY) {
                return onGestureFling(source, target, velocityX, velocityY);
            }

        });
    }

    /**
     * 处理一次触摸事件
     *
     * @param event
     * @return
     */
    public final boolean handleTouch(MotionEvent event) {
        if (event != null) {
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // onActionCancel still sees the gesture's direction state because it runs before
                // resetState.
                onActionCancel(event);
                resetState();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // onActionUp likewise runs while the direction state is intact.
                onActionUp(event);
                // The detector gets the up event before the reset, so onGestureFling can still read the
                // direction queries.
                boolean handled = detector.onTouchEvent(event);
                resetState();
                return handled;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Reset before the detector sees the down event, so onGestureDown starts from a clean
                // state.
                resetState();
            }
        }

        return detector.onTouchEvent(event);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return handleTouch(event);
    }

    /**
     * Default hooks do nothing and return false; subclasses override only the ones they need.
     */
    public boolean onGestureDown(MotionEvent e) {
        return false;
    }

    public void onGestureShowPress(MotionEvent e) {

    }

    public boolean onSingleTap(MotionEvent event) {
        return false;
    }

    public boolean onGestureScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onGestureLongPress(MotionEvent e) {

    }

    public boolean onGestureFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public boolean onGestureDoubleTap(MotionEvent e) {
        return false;
    }

    public boolean onGestureDoubleTapEvent(MotionEvent e) {
        return false;
    }

    public boolean onGestureSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    public void onActionCancel(MotionEvent e) {

    }

    public void onActionUp(MotionEvent e) {

    }

	// ============= 公共方法区 =============

    private void resetState() {
        // Clearing both lets the next gesture's first onScroll classify afresh.
        state = 0;
        scrolling = false;
    }

    public final boolean isScrollingRight() {
        return (state & SCROLL_H_MASK) == SCROLL_RIGHT_FLAG;
    }

    public final boolean isScrollingLeft() {
        return (state & SCROLL_H_MASK) == SCROLL_LEFT_FLAG;
    }

    public final boolean isScrollingDown() {
        return (state & SCROLL_V_MASK) == SCROLL_DOWN_FLAG;
    }

    public final boolean isScrollingUp() {
        return (state & SCROLL_V_MASK) == SCROLL_UP_FLAG;
    }

    public final boolean isHorizontalMode() {
        return (state & DIRECTION_MASK) == HORIZONTAL_MODE;
    }

    public final boolean isAxisY() {
        return (state & AXIS_MASK) == AXIS_Y_FLAG;
    }

    /**
     * Combined queries need the direction flag plus the dominance test. For example, a scroll of
     * (8, -6) sets the right and up flags, but 8 is not above 9, so isScrollingRight is true while
     * isScrollingRightHorizontal is false.
     */
    public final boolean isScrollingRightHorizontal() {
        return this.isScrollingRight() && this.isHorizontalMode();
    }

    public final boolean isScrollingLeftHorizontal() {
        return this.isScrollingLeft() && this.isHorizontalMode();
    }

    /**
     * Vertical variants test isAxisY, so they need |dy| above 1.5 × |dx|; (8, -6) fails
     * isScrollingUpVertical since 6 is not above 12.
     */
    public final boolean isScrollingDownVertical() {
        return this.isScrollingDown() && this.isAxisY();
    }

    public final boolean isScrollingUpVertical() {
        return this.isScrollingUp() && this.isAxisY();
    }

}
