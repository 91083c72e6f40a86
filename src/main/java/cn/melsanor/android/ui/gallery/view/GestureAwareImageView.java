/*
 * Image view that connects an AbsGestureListener to its own scrolling, zooming, flinging and
 * double-tap scale toggling, and sets its view port to its bounds once laid out. Each touch event
 * goes through the superclass, then through an optional ViewPager check, then to the gesture
 * listener. Inside a ViewPager, a scroll the image can absorb asks the parent to stop
 * intercepting. A mostly horizontal move past the image's edge makes onTouchEvent return false
 * until the gesture ends, so the pager can take the swipe.
 */
package cn.melsanor.android.ui.gallery.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import cn.melsanor.android.ui.util.GraphicsUtil;
import cn.melsanor.android.ui.view.ViewUtils;

public class GestureAwareImageView extends FlingableImageView
{
    private static final String TAG = "GestureAwareImageView";
    
    Rect viewPort = new Rect();
    boolean inViewPager = false;
    AbsGestureListener gestureListener = null;
    boolean giveUpTouch = false;
    float lastX; 
    float lastY;
    float dx;
    float dy;

    public GestureAwareImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.init();
    }

    public GestureAwareImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.init();
    }

    public GestureAwareImageView(Context context)
    {
        super(context);
        this.init();
    }
    
    private void init()
    {
        setInitialTransformationType(1);
        
        // The view port needs the width and height, which are known only after layout.
        ViewUtils.onLayoutInitialized(this, new Runnable()
        {
            @Override
            public void run()
            {
                viewPort.set(0, 0, getWidth(), getHeight());
                setViewPortBounds(viewPort);
            }
        });
        
        gestureListener = new AbsGestureListener(getContext())
        {
            @Override
            protected void onGestureUpOrCancel(MotionEvent e, boolean triggeredByFling, boolean triggeredByDoubleTap)
            {
                // A plain drag or pinch is realigned here. A fling realigns when its scroller
                // finishes, and a double tap relies on toggleScale, so neither is realigned twice.
                if (!triggeredByFling && !triggeredByDoubleTap)
                {
                    transformToAlignViewPort(true);
                }
            }
            
            @Override
            protected void onGestureScroll(MotionEvent e, float distanceX, float distanceY, boolean inMultiFingers)
            {
                if (inViewPager)
                {
                    // Only a move of at least one whole pixel that the image can still absorb
                    // horizontally makes the parent stop intercepting, so the pager does not
                    // change pages during it.
                    int roundPixels = GraphicsUtil.roundPixels(distanceX);
                    if (roundPixels != 0)
                    {
                        if (!willOverScrollHorizontallyBy(distanceX))
                        {
                            Log.i(TAG, "request parent to give up touch to me");
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                
                // The image scrolls whether or not the parent was asked to stop intercepting.
                scrollImageBy(distanceX, distanceY);
            }
            
            @Override
            protected void onGesturePinch(MotionEvent e, float scale, float pivotX, float pivotY)
            {
                zoomImageBy(scale, scale, pivotX, pivotY);
            }
            
            @Override
            protected void onGestureFling(MotionEvent e, float velocityX, float velocityY)
            {
                // The velocities are negated to match onGestureScroll, whose distances are the
                // negated finger deltas.
                fling(-(int)velocityX, -(int)velocityY);
                
            }
            
            @Override
            protected void onGestureDown(MotionEvent e)
            {
            }
            
            @Override
            protected void onGestureDoubleTap(MotionEvent e)
            {
                if (e != null)
                {
                    float x = e.getX();
                    float y = e.getY();
                    
                    toggleScale(x, y);
                }
            }
        };
    }
    
    public void setInViewPager(boolean inViewPager)
    {
        this.inViewPager = inViewPager;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        super.onTouchEvent(event);
        
        // inside a ViewPager, hand horizontal swipes to the pager once the image can't scroll further
        if (inViewPager)
        {
            int action = event.getAction();
            int pointerCount = event.getPointerCount();

            if (pointerCount == 1)
            {
                float x = event.getX();
                float y = event.getY();

                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        // Each new gesture starts with this view owning the touch.
                        giveUpTouch = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        giveUpTouch = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        dx = x - lastX;
                        dy = y - lastY;

                        // Gives up only on mostly horizontal moves (dx over 1.5 times dy) that the
                        // image cannot absorb; -dx is passed to match the negated scroll
                        // distances. Once set, this stays true until up or cancel.
                        if (Math.abs(dx) > 1.5*Math.abs(dy) && willOverScrollHorizontallyBy(-dx))
                        {
                            Log.i(TAG, "onTouchEvent: give up touch");
                            giveUpTouch = true;
                        }
                        
                        lastX = x;
                        lastY = y;

                        break;
                }
            }   
        }
        
        // The listener still gets the event when giving up, so the flags and baselines it keeps
        // stay in step.
        gestureListener.onTouch(this, event);
        
        // Returning false hands the rest of the gesture to the parent.
        return !giveUpTouch;
    }
}
