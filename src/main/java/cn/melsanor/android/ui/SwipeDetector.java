/*
 * Classifies a swipe once per gesture: on the first onScroll after a down, the signs and relative
 * sizes of the scroll distances are ORed into state as direction, axis and dominance flags, and
 * onScrollDirection is called. The is* queries read those flags; state is cleared on down and on
 * release, so it is only meaningful between them.
 */
package cn.melsanor.android.ui;

import android.content.Context;
import android.view.MotionEvent;

public class SwipeDetector extends BaseOnTouchListener {

    public SwipeDetector(Context context) {
        super(context);
    }

    /**
     * ratio sets how many times larger one axis distance must be than the other; the default is
     * 1.5.
     */
    public SwipeDetector(Context context, float ratio) {
        super(context);
        threshold = ratio;
    }

    //region detect numbers
    private static final int FLAG_RIGHT = 0x100000;

    private static final int FLAG_LEFT = 0x200000;

    /**
     * Each group sits in its own hex digits, so ORing groups never mixes them and a query masks
     * one group and compares against one flag.
     */
    private static final int MASK_HORIZONTAL = 0xf00000;

    private static final int FLAG_UP = 0x1000;

    private static final int FLAG_DOWN = 0x2000;

    private static final int MASK_VERTICAL = 0xf000;

    private static final int AXIS_VERTICAL = 0x01;

    private static final int AXIS_HORIZONTAL = 0x02;

    private static final int MASK_AXIS = 0x0F;

    private static final int DOMINANT_HORIZONTAL = 0x10;

    private static final int DOMINANT_VERTICAL = 0x20;

    private static final int MASK_DOMINANT = 0xf0;
    //endregion

    private float threshold = 1.5f;

    private boolean scrolling = false;

    private int state = 0;

    /**
     * 重置检测器到初始状态, 子类可以重写此方法, 不要求调用super.reset();
     */
    public void reset() {
        state = 0;
        scrolling = false;
    }

    /**
     * 强制派发事件给检测器
     */
    public final void feedEvent(MotionEvent motionEvent) {
        // Passes a null view, which onTouch never reads.
        onTouch(null, motionEvent);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        super.onDown(e);
        // Clears the previous gesture's flags so the next onScroll classifies afresh.
        reset();
        return true;
    }

    @Override
    public boolean onRelease(MotionEvent event) {
        super.onRelease(event);
        // Runs after the GestureDetector has seen the up event, so onFling still sees this
        // gesture's flags.
        reset();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        super.onScroll(e1, e2, distanceX, distanceY);

        // Only the first scroll callback of a gesture classifies; later ones return true without
        // changing state.
        if (!scrolling) {
            scrolling = true;

            // GestureDetector reports distance as previous minus current position. So FLAG_LEFT
            // marks movement toward smaller x, and FLAG_UP movement toward smaller y. A zero
            // distance sets neither flag.
            if (distanceX > 0) {
                state |= FLAG_LEFT;
            } else if (distanceX < 0) {
                state |= FLAG_RIGHT;
            }

            if (distanceY > 0) {
                state |= FLAG_UP;
            } else if (distanceY < 0) {
                state |= FLAG_DOWN;
            }

            float x = Math.abs(distanceX), y = Math.abs(distanceY);

            // Example with threshold 1.5: distanceX=-6, distanceY=2 gives RIGHT, UP,
            // AXIS_HORIZONTAL (6>3) and DOMINANT_HORIZONTAL (2>9 fails), so isRightward holds.
            // With 4 and 3 neither test passes, giving AXIS_VERTICAL and DOMINANT_HORIZONTAL, so
            // none of the four *ward queries holds.
            if (x > y * threshold) {
                state |= AXIS_HORIZONTAL;
            } else {
                state |= AXIS_VERTICAL;
            }

            // With a ratio below 1, AXIS_HORIZONTAL and DOMINANT_VERTICAL can both be set at once.
            if (y > x * threshold) {
                state |= DOMINANT_VERTICAL;
            } else {
                state |= DOMINANT_HORIZONTAL;
            }

            onScrollDirection(e1, e2, distanceX, distanceY);
        }
        return true;
    }

    protected void onScrollDirection(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    /**
     * 是否右边没超过坐标轴
     */
    public boolean isRight() {
        return (state & MASK_HORIZONTAL) == FLAG_RIGHT;
    }

    /**
     * 是否向左没超过坐标轴
     */
    public boolean isLeft() {
        return (state & MASK_HORIZONTAL) == FLAG_LEFT;
    }

    //region axis

    /**
     * 是否向上没超过坐标轴
     */
    public boolean isUp() {
        return (state & MASK_VERTICAL) == FLAG_UP;
    }

    public boolean isDown() {
        return (state & MASK_VERTICAL) == FLAG_DOWN;
    }

    public boolean isHorizontalAxis() {
        return (state & MASK_AXIS) == AXIS_HORIZONTAL;
    }

    //endregion
    public boolean isVerticalDominant() {
        return (state & MASK_DOMINANT) == DOMINANT_VERTICAL;
    }

    //region move
    public boolean isRightward() {
        // Horizontal moves use the axis bits while vertical moves use the dominance bits.
        return isRight() && isHorizontalAxis();
    }

    public boolean isLeftward() {
        return isLeft() && isHorizontalAxis();
    }

    public boolean isUpward() {
        return isUp() && isVerticalDominant();
    }

    public boolean isDownward() {
        return isDown() && isVerticalDominant();
    }
    //endregion

}
