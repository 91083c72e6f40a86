/*
 * Draws the gesture line for GestureLockerView. Its owner passes touch events in and sets the
 * start point to the centre of each newly picked node. The detector builds a polyline through
 * those points ending at the finger. Nothing is drawn while both start coordinates are negative,
 * which reset sets.
 */
package cn.melsanor.android.ui.gesturelocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.melsanor.android.R;
import cn.melsanor.android.core.view.SimpleGestureDetector;

public class GesturePathView extends View {
    private static final String TAG = "GesturePathView";
    private Path mPath;
    private Paint mPaint;
    /**
     * Centre of the latest picked node; -1 in both coordinates means none.
     */
    private float lastX;
    private float lastY;
    private GestureDetector mGestureDetector;

    public GesturePathView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(0xFF83512E);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp8));
        mPath = new Path();
        mGestureDetector = new GestureDetector(getContext());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lastX < 0 && lastY < 0) {
            Log.e(TAG, "onDraw: no start point found");
        } else {
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // GestureLockerView calls this directly and ignores the result.
        return false;
    }

    public void reset() {
        // Only clears the start point; the path itself is cleared on the next down event, and
        // onDraw skips it until a start point is set.
        lastX = -1;
        lastY = -1;
    }

    public void setStartPoint(float startX, float startY) {
        lastX = startX;
        lastY = startY;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height is measured under the width
        // constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    private class GestureDetector extends SimpleGestureDetector {

        public GestureDetector(Context context) {
            super(context);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Each new gesture starts a fresh path at the touch point.
            mPath.reset();
            mPath.moveTo(e.getX(), e.getY());
            invalidate();
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean result = true;
            // setLastPoint moves the path's last point onto the latest node centre, then a segment
            // runs to the finger. Trace: after node A the path is A to f1; the next move turns f1
            // into A and adds f2; once node B is picked, the next move turns the finger point into
            // B, leaving A, ..., B, finger.
            if (lastX >= 0 || lastY >= 0) {
                mPath.setLastPoint(lastX, lastY);
                mPath.lineTo(e2.getX(), e2.getY());
                invalidate();
                result = super.onScroll(e1, e2, distanceX, distanceY);
            }
            return result;
        }

        @Override
        public void onCancel(MotionEvent e) {
            invalidate();
            super.onCancel(e);
        }

        @Override
        public void onUp(MotionEvent e) {
            invalidate();
            super.onUp(e);
        }
    }
}
