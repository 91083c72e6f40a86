/*
 * Touch listener that lets a view be dragged vertically with the finger and still treats a short
 * touch as a click. On down it records the start point and the offset between the view's y and the
 * finger. Once a move leaves the tap slop, the view follows the finger within the screen height
 * minus a bottom margin. A release that stays inside the slop calls performClick.
 */
package com.pelviria.android.v3.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import cn.melsanor.android.core.util.DeviceInfo;

import com.pelviria.android.util.UiUtils;

/**
 * 为View添加跟随手指拖动功能
 */
public class DragTouchListener implements View.OnTouchListener {
   
    /**
     * Difference between the view's Y and the raw finger Y at down; adding it to later raw Y
     * values keeps the view at the same grab point.
     */
    private float dragOffset = 0;
    private float downRawY = 0;
    /**
     * A quarter of 18 dp; for example, 18 dp at density 3 is 54 px, and integer division gives a
     * slop of 13 px.
     */
    private int tapSlop = 0;
    private int bottomMargin = 0;
    private float initialY;
    /**
     * Cleared once a move leaves the slop and set again only on the next down, so moving back near
     * the start point no longer produces a click.
     */
    private boolean tapCandidate;
    private float lastY;

    public DragTouchListener() {
        tapSlop = UiUtils.dpToPx(18) / 4;
        bottomMargin = UiUtils.dpToPx(100);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        float rawY = event.getRawY();

        switch (event.getAction()) {

        case MotionEvent.ACTION_DOWN: {
            tapCandidate = true;
            downRawY = rawY;
            dragOffset = v.getY() - event.getRawY();
            break;
        }
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP: {
            // ACTION_CANCEL also takes this branch, so a cancel inside the slop also triggers a
            // click.
            if(Math.abs(rawY - downRawY) < tapSlop && tapCandidate){
                v.performClick();
            }
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            if(Math.abs(rawY - downRawY) < tapSlop && tapCandidate){
                tapCandidate = true;
            }else{
                tapCandidate = false;
                float moveY = event.getRawY() + dragOffset;
                if (v != null) {
                    Context c = v.getContext();
                    // Only positions from 0 up to the screen height minus 100 dp are applied; a
                    // move outside that range leaves the view where it last was.
                    if (c != null && moveY >= 0 && moveY < DeviceInfo.getScreenHeight(v.getContext()) - bottomMargin) {
                        v.setY(event.getRawY() + dragOffset);
                    }
                }
            }
            
            break;
        }
        default:
            // Other actions, such as extra pointers, are not consumed.
            return false;
        }
        return true;
    }

}
