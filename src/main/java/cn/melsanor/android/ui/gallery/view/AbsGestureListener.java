/*
 * Touch listener that turns raw MotionEvents into callbacks for subclasses. Single-finger moves
 * become scroll deltas, and two-finger moves become a pinch scale around the fingers' midpoint
 * plus a scroll of that midpoint. A GestureDetector adds fling and double tap; its callbacks set
 * hasFlinged and hasDoubleTap, which are reported on up or cancel and then reset so each gesture
 * starts clean. lastX and lastY are shared by the one- and two-finger paths, so pointer-up events
 * re-seat them on the remaining finger.
 */
package cn.melsanor.android.ui.gallery.view;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.melsanor.android.ui.view.ViewUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public abstract class AbsGestureListener implements View.OnTouchListener
{
    private static final boolean DEBUG = true;
    private static final String TAG = "AbsGestureListener";
    
    private float lastX;
    private float lastY;
    private float dx;
    private float dy;

    private float x0;
    private float y0;
    private float x1;
    private float y1;
    private float oldDist;
    private float newDist;
    private float oldZoom;
    
    private GestureDetector mGestureDetector = null;
    private boolean hasFlinged = false;
    private boolean hasDoubleTap = false;
    
    public AbsGestureListener(Context context)
    {
        initGesture(context);
    }
    
    private void initGesture(Context context)
    {
        // Only fling is acted on here; the other detector callbacks do nothing and return false.
        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener()
        {

            @Override
            public boolean onDown(MotionEvent e)
            {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e)
            {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e)
            {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
            {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e)
            {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                if (DEBUG)
                    Log.i(TAG, "onFling: " + velocityX + " " + velocityY);
                
                hasFlinged = true;
                
                // Snaps to the dominant axis when one speed exceeds 1.5 times the other: (3000,
                // 1500) becomes (3000, 0), while (3000, 2500) keeps both.
                if (Math.abs(velocityX) > 1.5 * Math.abs(velocityY))
                {
                    velocityY = 0;
                }
                else if (Math.abs(velocityY) > 1.5 * Math.abs(velocityX))
                {
                    velocityX = 0;
                }
                
                onGestureFling(e2, velocityX, velocityY);
                
                return true;
            }
        });
        
        mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener()
        {
            
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e)
            {
                return false;
            }
            
            @Override
            public boolean onDoubleTapEvent(MotionEvent e)
            {
                return false;
            }
            
            @Override
            public boolean onDoubleTap(MotionEvent e)
            {
                if (DEBUG)
                    Log.v(TAG, "onDoubleTap");
                
                // Recorded so the up handler can tell the subclass that this gesture already ran a
                // double tap.
                hasDoubleTap = true;
                onGestureDoubleTap(e);
                
                return true;
            }
        });
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        NBSEventTrace.onTouchEvent(v, event);
        int action = event.getAction();
        // Only one- and two-finger events are handled; with three or more fingers the event is
        // consumed and ignored.
        int pointerCount = event.getPointerCount();
        if (pointerCount == 1)
        {
            // The detector is fed only single-finger events, so flings and double taps are
            // detected only with one finger down.
            mGestureDetector.onTouchEvent(event);

            float x = event.getX();
            float y = event.getY();
            
            
            switch (action)
            {
                case MotionEvent.ACTION_DOWN:
                    onGestureDown(event);
                    // The down position is the baseline for the first move's delta.
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (DEBUG)
                        Log.v(TAG, "onTouch: ACTION_CANCEL");
                    onActionUpOrCancel(event);
                    break;
                case MotionEvent.ACTION_UP:
                    if (DEBUG)
                        Log.v(TAG, "onTouch: ACTION_UP");
                    onActionUpOrCancel(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    dx = x - lastX;
                    dy = y - lastY;
                    
                    // Same 1.5 ratio snapping as for flings: a move of (10, 3) becomes (10, 0),
                    // and (4, 10) becomes (0, 10).
                    if (Math.abs(dy) > 1.5 * Math.abs(dx))
                    {
                        dx = 0;
                    }
                    else if (Math.abs(dx) > 1.5 * Math.abs(dy))
                    {
                        dy = 0;
                    }
                    
                    // The deltas are negated to match the sign of GestureDetector's onScroll
                    // distances: a finger moving right by 10 px reports -10.
                    onGestureScroll(event, -dx, -dy, false);
                    
                    lastX = x;
                    lastY = y;
                    break;
            }
        }
        else if (pointerCount == 2)
        {
            // Both pointers are read before the switch because every case below uses them.
            x0 = event.getX(0);
            y0 = event.getY(0);
            x1 = event.getX(1);
            y1 = event.getY(1);
            switch (action)
            {
                case MotionEvent.ACTION_POINTER_DOWN:
                case 261:
                    // Seeds the midpoint baseline and the finger distance that the first pinch
                    // scale is measured against.
                    lastX = (x0 + x1) / 2.0f;
                    lastY = (y0 + y1) / 2.0f;
                    
                    oldDist = ViewUtils.getDistance(x0, x1, y0, y1);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The scroll follows the midpoint's movement, and two-finger deltas are not
                    // snapped to an axis.
                    dx = (x0 + x1) / 2.0f - lastX;
                    dy = (y0 + y1) / 2.0f - lastY;
                    
                    lastX = (x0 + x1) / 2.0f;
                    lastY = (y0 + y1) / 2.0f;
                    
                    newDist = ViewUtils.getDistance(x0, x1, y0, y1);
                    
                    // The scale is relative to the previous move, not to the gesture start:
                    // fingers going from 100 to 110 px apart report 1.1, then 110 to 121 px report
                    // 1.1 again. The pinch is reported before the scroll.
                    onGesturePinch(event, newDist / oldDist, lastX, lastY);
                    onGestureScroll(event, -dx, -dy, true);
                    
                    // Keeping the new distance makes the next scale incremental.
                    oldDist = newDist;
                    break;
                case 6:
                    // first pointer lifted: continue tracking from the second one
                    Log.d(TAG, "ACTION_POINTER_1_UP");
                    // Re-seating on the remaining finger keeps the next single-finger move from
                    // measuring its delta against the old midpoint, which would make the image
                    // jump.
                    lastX = x1;
                    lastY = y1;
                    break;
                case 262:
                    // second pointer lifted: continue tracking from the first one
                    Log.d(TAG, "ACTION_POINTER_2_UP");
                    lastX = x0;
                    lastY = y0;
                    break;
            }
        }
        
        // Always returns true so the view keeps receiving the rest of the gesture.
        return true;
    }
    
    private void onActionUpOrCancel(MotionEvent e)
    {
        // The flags are passed on before they are cleared, so the subclass learns whether this
        // gesture flung or double-tapped.
        onGestureUpOrCancel(e, hasFlinged, hasDoubleTap);
        
        hasFlinged = false;
        hasDoubleTap = false;
    }
    
    /**
     * 触摸手势缩放图片时触发
     * 
     * @param scale scale>1实际是放大操作,0<scale<1实际是缩小操作
     * @param pivotX 触摸点的x坐标(缩放中心)
     * @param pivotY 触摸点的y坐标(缩放中心)
     * 
     */
    protected abstract void onGesturePinch(MotionEvent e, final float scale, final float pivotX, final float pivotY);

    /**
     * 触摸手势滑动图片时触发
     * 
     * @param distanceX x方向相对上次触摸的移动距离
     * @param distanceY y方向相对上次触摸的移动距离
     */
    protected abstract void onGestureScroll(MotionEvent e, float distanceX, float distanceY, boolean inMultiFingers);
    
    /**
     * 按动触摸手机
     */
    protected abstract void onGestureDown(MotionEvent e);
    
    /**
     * 提起触摸手机(或手机中途取消)
     * 
     * @param triggeredByFling 本次手势中是否已触发过onGestureFling
     * @param triggeredByDoubleTap 本次手势中是否已触发过onGestureDoubleTap
     */
    protected abstract void onGestureUpOrCancel(MotionEvent e, boolean triggeredByFling, boolean triggeredByDoubleTap);
    
    /**
     * 单指快速滑动后触发
     * 
     * @param velocityX x方向的滑动速率
     * @param velocityY y方向的滑动速率
     * 
     */
    protected abstract void onGestureFling(MotionEvent e, float velocityX, float velocityY);
    
    /**
     * 双击手势触发的事件
     */
    protected abstract void onGestureDoubleTap(MotionEvent e);
}
