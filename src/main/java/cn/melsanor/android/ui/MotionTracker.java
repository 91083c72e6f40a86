/*
 * Classifies the direction of a touch gesture from its first scroll, on top of the gesture
 * callbacks of BaseOnTouchListener. onDown and onUpOrCancel clear the state. The first onScroll
 * after a reset records left or right, up or down, and whether each axis dominates by
 * distinctFactor into one bit field, then calls onFirstScroll. Later scrolls leave the field
 * unchanged until the next reset, so the query methods, which mask that field, give the same
 * answers from the first scroll until the gesture ends.
 */
package cn.melsanor.android.ui;

import android.content.Context;
import android.view.MotionEvent;

/**
 * 通过继承该类，你可以获取手指滑动的方向<br />
 * <br />
 * 还可以获取所有和{@link BaseOnTouchListener}一样的手势
 */
public class MotionTracker extends BaseOnTouchListener
{
    /**
     * Bit groups: 0–3 horizontal intensity, 4–7 vertical intensity, 12–15 vertical orientation,
     * 20–23 horizontal orientation. Each intensity group gets one flag per first scroll. An
     * orientation group stays 0 when that axis distance is 0.
     */
    private static final int FLAG_HORIZONTAL_SLIGHTLY = 1;
    private static final int FLAG_HORIZONTAL_DISTINCTLY = 2;
    private static final int FLAG_VERTICAL_SLIGHTLY = 0x10;
    private static final int FLAG_VERTICAL_DISTINCTLY = 0x20;
    
    private static final int MASK_HORIZONTAL_INTENSITY = 0x0000000F;
    private static final int MASK_VERTICAL_INTENSITY = 0x000000F0;

    private static final int FLAG_ORI_TOP = 0x00001000;
    private static final int FLAG_ORI_BOTTOM = 0x00002000;
    private static final int MASK_ORI_VERTICALLY = 0x0000F000;

    private static final int FLAG_ORI_LEFT = 0x00100000;
    private static final int FLAG_ORI_RIGHT = 0x00200000;
    private static final int MASK_ORI_HORIZONTALLY = 0x00F00000;

    /**
     * Example with 1.5: distanceX=30, distanceY=10 gives 30 > 15, so horizontal is distinct, and
     * 10 > 45 is false, so vertical is slight.
     */
    private float distinctFactor = 1.5f;
    /**
     * Ensures only the first scroll of a gesture sets the flags.
     */
    private boolean hasScrolled = false;

    private int slideFingerFlag = 0;

    public MotionTracker(Context context)
    {
        super(context);
    }

    /**
     * 会认为在水平或垂直方向上消除歧义的系数
     * 
     * @param distinctFactor
     *            在某个方向一个流畅的移动等于其他方向的多少倍，即消除歧义的分界线
     */
    public MotionTracker(Context context, float distinctFactor)
    {
        super(context);
        this.distinctFactor = distinctFactor;
    }

    public void resetTracking()
    {
        slideFingerFlag = 0;
        hasScrolled = false;
    }

    public final void track(MotionEvent event){
        // Lets events be fed in directly; the view argument given to onTouch is null.
        this.onTouch(null, event);
    }
    
    @Override
    public boolean onDown(MotionEvent e)
    {
        super.onDown(e);
        // Clears flags so a new gesture starts with every query returning false.
        this.resetTracking();
        return true;
    }

    @Override
    public boolean onUpOrCancel(MotionEvent e)
    {
        super.onUpOrCancel(e);
        // After the gesture ends, all direction queries return false until the next first scroll.
        this.resetTracking();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1,
            MotionEvent e2, float distanceX, float distanceY)
    {
        super.onScroll(e1, e2, distanceX,
                distanceY);
        // Positive distanceX is read as the finger moving left, and positive distanceY as moving
        // up.
        if (!hasScrolled)
        {
            hasScrolled = true;
            /* 判断水平方向上如何滚动 */
            if (distanceX > 0)
            {
                slideFingerFlag |= FLAG_ORI_LEFT;
            }
            else if (distanceX < 0)
            {
                slideFingerFlag |= FLAG_ORI_RIGHT;
            }
            /* 判断竖直方向上如何滚动 */
            if (distanceY > 0)
            {
                slideFingerFlag |= FLAG_ORI_TOP;
            }
            else if (distanceY < 0)
            {
                slideFingerFlag |= FLAG_ORI_BOTTOM;
            }
            /* 判断水平方向滚动是否明确 */
            float h = Math.abs(distanceX);
            float v = Math.abs(distanceY);
            // Ties count as slight. With the factor at 1.5, h=v=10 makes both axes slight, and a
            // zero movement also leaves both axes slight.
            if (h > distinctFactor * v)
            {
                slideFingerFlag |= FLAG_HORIZONTAL_DISTINCTLY;
            }
            else
            {
                slideFingerFlag |= FLAG_HORIZONTAL_SLIGHTLY;
            }
            /* 判断垂直方向滚动是否明确 */
            if (v > distinctFactor * h)
            {
                slideFingerFlag |= FLAG_VERTICAL_DISTINCTLY;
            }
            else
            {
                slideFingerFlag |= FLAG_VERTICAL_SLIGHTLY;
            }
            // Runs once per gesture, after the flags are set, so an override can already call the
            // isSlidingFinger queries.
            onFirstScroll(e1, e2, distanceX,
                    distanceY);
        }
        return true;
    }

    /**
     * 第一次滚动之后回调，提供一些初始化工作
     */
    protected void onFirstScroll(MotionEvent e1,
            MotionEvent e2, float distanceX, float distanceY)
    {
    }

    /**
     * 在水平方向上是否向左滑动
     */
    public boolean isSlidingFingerLeft()
    {
        // Comparing the masked group with a single flag means a zero distanceX (group still 0)
        // makes both left and right false.
        if ((slideFingerFlag & MASK_ORI_HORIZONTALLY) == FLAG_ORI_LEFT)
            return true;
        return false;
    }

    /**
     * 在水平方向上是否向右滑动
     */
    public boolean isSlidingFingerRight()
    {
        if ((slideFingerFlag & MASK_ORI_HORIZONTALLY) == FLAG_ORI_RIGHT)
            return true;
        return false;
    }

    /**
     * 在竖直方向上是否向上滑动
     */
    public boolean isSlidingFingerTop()
    {
        if ((slideFingerFlag & MASK_ORI_VERTICALLY) == FLAG_ORI_TOP)
            return true;
        return false;
    }

    /**
     * 在竖直方向上是否向下滑动
     */
    public boolean isSlidingFingerBottom()
    {
        if ((slideFingerFlag & MASK_ORI_VERTICALLY) == FLAG_ORI_BOTTOM)
            return true;
        return false;
    }

    /**
     * 在水平方向上是否在{@link #distinctFactor}因子作用的意义下是明确的。
     */
    public boolean isSlidingFingerHorizontallyDistinctly()
    {
        // True only if the first scroll's horizontal distance exceeded distinctFactor times the
        // vertical distance.
        if ((slideFingerFlag & MASK_HORIZONTAL_INTENSITY) == FLAG_HORIZONTAL_DISTINCTLY)
            return true;
        return false;
    }

    /**
     * 在垂直方向上是否在{@link #distinctFactor}因子作用下是明确的。
     */
    public boolean isSlidingFingerVerticallyDistinctly()
    {
        if ((slideFingerFlag & MASK_VERTICAL_INTENSITY) == FLAG_VERTICAL_DISTINCTLY)
            return true;
        return false;
    }

    /**
     * 是否明确向左滑动
     */
    public boolean isSlidingFingerLeftDistinctly()
    {
        // Needs both the left orientation bit and the horizontal distinct bit; for example,
        // distanceX=30 and distanceY=10 gives true.
        return isSlidingFingerLeft() && this.isSlidingFingerHorizontallyDistinctly();
    }

    /**
     * 是否明确向右滑动
     */
    public boolean isSlidingFingerRightDistinctly()
    {
        return isSlidingFingerRight() && this.isSlidingFingerHorizontallyDistinctly();
    }

    /**
     * 是否明确向上滑动
     */
    public boolean isSlidingFingerTopDistinctly()
    {
        return isSlidingFingerTop() && this.isSlidingFingerVerticallyDistinctly();
    }

    /**
     * 是否明确向下滑动
     */
    public boolean isSlidingFingerBottomDistinctly()
    {
        return isSlidingFingerBottom() && this.isSlidingFingerVerticallyDistinctly();
    }
}
