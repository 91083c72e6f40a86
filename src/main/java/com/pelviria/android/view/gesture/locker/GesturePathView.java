/*
 * Draws the gesture trail as a polyline through the selected node centres, ending at the finger.
 * GestureLockerView forwards touch events here and moves the start point whenever it selects a
 * node. The touch helper's callbacks reset the path on down. On each scroll they replace the
 * path's last point with the start point, then add a line to the finger. While both start
 * coordinates are at or below 0, scrolls leave the path alone and onDraw draws nothing.
 */
package com.pelviria.android.view.gesture.locker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.melsanor.android.core.gesture.TouchGestureHelper;

import com.pelviria.R;

/**
 * 绘制手势密码路径
 */
public class GesturePathView extends View {
    private static final String TAG = "GesturePathView";

    private PathTouchListener touchHelper;

    private Paint paint;
    private Path path;
    
    /**
     * 0 at first and -1 after clearStartPoint; both count as having no start point.
     */
    private float startX, startY;

    public GesturePathView(Context context) {
        super(context);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xFF4E82D7);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width comes from a dimension resource; round joins and caps smooth the corners
        // where segments meet.
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp8));

        path = new Path();

        touchHelper = new PathTouchListener(getContext());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Also true before any node has been selected.
        if (startX <= 0 && startY <= 0) {
            Log.e(TAG, "onDraw: no start point found");
            return;
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchHelper.handleTouch(event);

        // GestureLockerView calls this directly and ignores the return value.
        return false;
    }

    /**
     * 清除起点
     */
    public void clearStartPoint() {
        // Nothing is invalidated here; the next redraw of this view simply draws nothing.
        this.startX = -1f;
        this.startY = -1f;
    }

    /**
     * 设置重绘起点
     * @param x 方块中心点X
     * @param y 方块中心点Y
     */
    public void setStartPoint(float x, float y) {
        this.startX = x;
        this.startY = y;

        this.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both dimensions, so the view is measured square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    private class PathTouchListener extends TouchGestureHelper {

        public PathTouchListener(Context context) {
            super(context);
        }

        @Override
        public boolean onGestureDown(MotionEvent e) {
            // A new gesture drops the previous trail.
            path.reset();
            path.moveTo(e.getX(), e.getY());

            invalidate();

            return super.onGestureDown(e);
        }

        @Override
        public boolean onGestureScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            if (startX <= 0 && startY <= 0) {
                return true;
            }

            // Example: after down, the path is just a move to the touch point, and the first
            // scroll turns it into start S plus a line to finger F1. When the start later becomes
            // S2, the last finger point is replaced by S2. The path then keeps S→S2 and gains
            // S2→F3, linking the nodes.
            path.setLastPoint(startX, startY);
            path.lineTo(e2.getX(), e2.getY());

            invalidate();
            return super.onGestureScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onActionCancel(MotionEvent e) {
            invalidate();
            super.onActionCancel(e);
        }

        @Override
        public void onActionUp(MotionEvent e) {
            invalidate();
            super.onActionUp(e);
        }
    }
}
