/*
 * Image view that animates a fling with a Scroller started at the origin with unbounded limits. On
 * each redraw, the change in the scroller's position since the last frame is applied to the image
 * as a scroll. The fling stops early once the image has over-scrolled, and when the scroller
 * finishes after a fling the image is realigned to the view port once.
 */
package cn.melsanor.android.ui.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Scroller;

public class FlingableImageView extends ViewPortAwareImageView
{
    private static final boolean DEBUG = true;
    private static final String TAG = "FlingableTIV";

    private int lastScrollY;
    private int lastScrollX;
    private Scroller mScroller;
    private int scrollXDelta;
    private int scrollYDelta;
    private int curScrollX;
    private int curScrollY;
    
    private boolean isInFling = false;

    public FlingableImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.init();
    }

    public FlingableImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.init();
    }

    public FlingableImageView(Context context)
    {
        super(context);
        this.init();
    }

    private void init()
    {
        mScroller = new Scroller(getContext());
    }

    public void fling(int velocityX, int velocityY)
    {
        // Any running fling is stopped so the new one starts fresh.
        this.clearAnimation();
        this.mScroller.forceFinished(true);

        // The scroller starts at 0,0, so zeroing the last positions makes the first frame's delta
        // equal the scroller's first offset.
        lastScrollY = 0;
        lastScrollX = 0;

        // The limits are unbounded; the image's edges are enforced through hasOverScrolled in
        // computeScroll instead.
        mScroller.fling(0, 0, // startX startY
                velocityX, velocityY, // velocityX velocityY
                Integer.MIN_VALUE, Integer.MAX_VALUE, // minX maxX
                Integer.MIN_VALUE, Integer.MAX_VALUE // minY maxY
                );

        // Must call invalidate as part of the concept is to force it to draw
        // the current frame.
        isInFling = true;
        invalidate();
    }
    
    @Override
    public void computeScroll()
    {
        // computeScrollOffset returns true while the fling runs; the view system calls
        // computeScroll while drawing, and the invalidate below schedules the next frame.
        if (mScroller.computeScrollOffset())
        {
            curScrollX = mScroller.getCurrX();
            curScrollY = mScroller.getCurrY();
            // Only the step since the last frame is applied: the scroller at 120 after 100 scrolls
            // the image by 20.
            scrollXDelta = curScrollX - lastScrollX;
            scrollYDelta = curScrollY - lastScrollY;
            
            if (DEBUG)
                Log.v(TAG, "computeScroll: " + curScrollX + " " + curScrollY);

            // A frame where the scroller has not moved on either axis applies nothing and keeps
            // the last positions.
            if (Math.abs(scrollXDelta) >= 1 || Math.abs(scrollYDelta) >= 1)
            {
                if (this.hasOverScrolled())
                {
                    if (DEBUG)
                    {
                        Log.i(TAG, "computeScroll: stop fling due to over scrolled");
                    }
                    mScroller.forceFinished(true);
                }
                else
                {
                    this.scrollImageBy(scrollXDelta, scrollYDelta);
                }

                lastScrollX = curScrollX;
                lastScrollY = curScrollY;
            }

            invalidate();
        }
        else
        {
            // isInFling limits the realignment to once after a fling ends, instead of on every
            // idle computeScroll call.
            if (isInFling)
            {
                isInFling = false;
                transformToAlignViewPort(true);
            }
        }
    }
}
