/*
 * A View that overlays a rectangular viewport: the area outside the rectangle is shaded, and an
 * optional border, third-lines and corner marks are drawn on top. Callers place the rectangle with
 * setViewPortBounds or the per-edge setters, which clamp it to the view's size. Every change
 * redraws the view and recomputes eight touch zones around the edges and corners. The within*
 * queries test a point against those zones, so a caller can tell which edge or corner is being
 * touched. Until bounds are set, nothing is drawn and every query returns false. Clamping uses
 * getWidth and getHeight, so bounds should be set after layout.
 */
package cn.melsanor.android.view.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.melsanor.android.ui.R;

public class ViewPort extends View {
    private static final String TAG = "ViewPort";

    /**
     * Half the thickness of each touch zone in pixels, taken from the dp20 dimension. A point
     * within this distance of an edge or corner hits that zone.
     */
    private int mTouchSize = 0;

    /**
     * These defaults are overwritten in init by the dp3, dp5 and dp20 dimension resources.
     */
    private int borderThickness = 3;
    private int cornerThickness = 5;
    private int cornerLength = 20;

    /**
     * Twice cornerLength, so the two corner marks along any side cannot overlap. Only the per-edge
     * setters enforce it; setViewPortBounds does not.
     */
    private int minimumViewPortSize;

    private Paint mBackgroundPaint;
    private Paint mBorderPaint;
    private Paint mCornerPaint;
    private Paint mGuidelinePaint;

    /**
     * Edge zones span the full side and reach mTouchSize both inside and outside the line. Corner
     * zones are squares with side 2*mTouchSize centered on the corner. All eight are null until
     * bounds are first set.
     */
    private Rect mLeftEdgeTouchRect;
    private Rect mTopEdgeTouchRect;
    private Rect mRightEdgeTouchRect;
    private Rect mBottomEdgeTouchRect;
    private Rect mTopLeftTouchRect;
    private Rect mTopRightTouchRect;
    private Rect mBottomLeftTouchRect;
    private Rect mBottomRightTouchRect;

    /**
     * Viewport in view coordinates. While it is null, drawing and every hit test are skipped.
     */
    private Rect mViewPortRect;

    /**
     * All off by default, so only the shading is drawn.
     */
    private boolean showGuidelines = false;
    private boolean showBorder = false;
    private boolean showCorner = false;

    public ViewPort(Context context) {
        super(context);
        init();
    }

    public ViewPort(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPort(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        borderThickness = getResources().getDimensionPixelSize(R.dimen.dp3);
        cornerThickness = getResources().getDimensionPixelSize(R.dimen.dp5);
        cornerLength = getResources().getDimensionPixelSize(R.dimen.dp20);
        minimumViewPortSize = cornerLength * 2;

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(0x80000000);

        mBorderPaint = new Paint();
        mBorderPaint.setColor(0xAAFFFFFF);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(borderThickness);

        mCornerPaint = new Paint();
        mCornerPaint.setColor(Color.WHITE);
        mCornerPaint.setStrokeWidth(cornerThickness);

        mGuidelinePaint = new Paint();
        mGuidelinePaint.setColor(Color.WHITE);
        // A stroke width of 0 draws a hairline: one pixel wide whatever the canvas scale.
        mGuidelinePaint.setStrokeWidth(0);

        mTouchSize = getResources().getDimensionPixelSize(R.dimen.dp20);
    }

    /**
     * Overrides View's method so the color tints only the shaded area outside the viewport, not
     * the whole view. It does not call invalidate, so the new color appears on the next redraw.
     */
    @Override
    public void setBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
    }

    /**
     * A null rect is ignored and leaves the current bounds unchanged.
     */
    public void setViewPortBounds(Rect rect) {
        if (null != rect) {
            setViewPortBounds(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * Left is limited so the width stays at least minimumViewPortSize, e.g. right 300 and minimum
     * 80 turn left 250 into 220. The result then passes through setViewPortBounds for clamping to
     * the view. If no bounds exist yet, the call only logs.
     */
    public void setViewPortLeft(int left) {
        if (null == mViewPortRect) {
            Log.e(TAG, "setViewPortTop: view port not initialized");
        } else {
            int right = mViewPortRect.right;
            int top = mViewPortRect.top;
            int bottom = mViewPortRect.bottom;
            setViewPortBounds(left > right - minimumViewPortSize ? right - minimumViewPortSize : left, top, right, bottom);
        }
    }

    /**
     * Top is limited to bottom minus minimumViewPortSize, in the same way setViewPortLeft limits
     * left.
     */
    public void setViewPortTop(int top) {
        if (null == mViewPortRect) {
            Log.e(TAG, "setViewPortTop: view port not initialized");
        } else {
            int left = mViewPortRect.left;
            int right = mViewPortRect.right;
            int bottom = mViewPortRect.bottom;
            setViewPortBounds(left, top > bottom - minimumViewPortSize ? bottom - minimumViewPortSize : top, right, bottom);
        }
    }

    /**
     * Right is pushed out to at least left + minimumViewPortSize, e.g. left 100 and minimum 80
     * turn 150 into 180. setViewPortBounds may then cut it back to getWidth, so the minimum size
     * is not kept near the view's right edge.
     */
    public void setViewPortRight(int right) {
        if (null == mViewPortRect) {
            Log.e(TAG, "setViewPortTop: view port not initialized");
        } else {
            int left = mViewPortRect.left;
            int top = mViewPortRect.top;
            int bottom = mViewPortRect.bottom;
            setViewPortBounds(left, top, right < left + minimumViewPortSize ? left + minimumViewPortSize : right, bottom);
        }
    }

    /**
     * Bottom is pushed down to at least top + minimumViewPortSize, then clamped to getHeight like
     * right.
     */
    public void setViewPortBottom(int bottom) {
        if (null == mViewPortRect) {
            Log.e(TAG, "setViewPortTop: view port not initialized");
        } else {
            int left = mViewPortRect.left;
            int top = mViewPortRect.top;
            int right = mViewPortRect.right;
            setViewPortBounds(left, top, right, bottom < top + minimumViewPortSize ? top + minimumViewPortSize : bottom);
        }
    }

    /**
     * Each edge is clamped into 0..getWidth and 0..getHeight, and an empty or inverted rect is
     * widened to one pixel. If the view has no size yet, the call logs an error but still
     * continues, clamping against a zero size.
     */
    public void setViewPortBounds(int left, int top, int right, int bottom) {
        if (null == mViewPortRect) {
            mViewPortRect = new Rect();
        }
        if (getWidth() <= 0 || getHeight() <= 0) {
            Log.e(TAG, "setViewPortBounds: view size not initialized");
        }
        if (left < 0) left = 0;
        if (top < 0) top = 0;
        if (right > getWidth()) right = getWidth();
        if (bottom > getHeight()) bottom = getHeight();
        // The side touching the view edge decides which edge moves. With width 500 and input left
        // 600, right 700: right clamps to 500, which equals the width, so left becomes 499. With
        // left at 0, right moves instead. Otherwise left moves back to right - 1.
        if (left >= right) {
            if (right == getWidth()) {
                left = right - 1;
            } else if (left == 0) {
                right = left + 1;
            } else {
                left = right - 1;
            }
        }
        if (top >= bottom) {
            if (bottom == getHeight()) {
                top = bottom - 1;
            } else if (top == 0) {
                bottom = top + 1;
            } else {
                top = bottom - 1;
            }
        }
        // invalidate schedules a redraw, and the touch zones are recomputed to follow the new
        // rectangle.
        mViewPortRect.set(left, top, right, bottom);
        invalidate();
        configTouchRects();
    }

    /**
     * The Rect objects are created once and reused on later calls. Example with rect
     * (100,50,300,250) and mTouchSize 40: the left zone is x 60..140, y 50..250, and the top-left
     * zone is x 60..140, y 10..90. Zones may extend outside the view, and each corner zone
     * overlaps both edge zones next to it, so a point near a corner can hit several queries.
     */
    private void configTouchRects() {
        if (null != mViewPortRect) {
            if (null == mLeftEdgeTouchRect) {
                mLeftEdgeTouchRect = new Rect();
            }
            if (null == mTopEdgeTouchRect) {
                mTopEdgeTouchRect = new Rect();
            }
            if (null == mRightEdgeTouchRect) {
                mRightEdgeTouchRect = new Rect();
            }
            if (null == mBottomEdgeTouchRect) {
                mBottomEdgeTouchRect = new Rect();
            }
            if (null == mTopLeftTouchRect) {
                mTopLeftTouchRect = new Rect();
            }
            if (null == mTopRightTouchRect) {
                mTopRightTouchRect = new Rect();
            }
            if (null == mBottomLeftTouchRect) {
                mBottomLeftTouchRect = new Rect();
            }
            if (null == mBottomRightTouchRect) {
                mBottomRightTouchRect = new Rect();
            }
            mLeftEdgeTouchRect.set(mViewPortRect.left - mTouchSize,
                    mViewPortRect.top,
                    mViewPortRect.left + mTouchSize,
                    mViewPortRect.bottom);
            mTopEdgeTouchRect.set(mViewPortRect.left,
                    mViewPortRect.top - mTouchSize,
                    mViewPortRect.right,
                    mViewPortRect.top + mTouchSize);
            mRightEdgeTouchRect.set(mViewPortRect.right - mTouchSize,
                    mViewPortRect.top,
                    mViewPortRect.right + mTouchSize,
                    mViewPortRect.bottom);
            mBottomEdgeTouchRect.set(mViewPortRect.left,
                    mViewPortRect.bottom - mTouchSize,
                    mViewPortRect.right,
                    mViewPortRect.bottom + mTouchSize);
            mTopLeftTouchRect.set(
                    mViewPortRect.left - mTouchSize,
                    mViewPortRect.top - mTouchSize,
                    mViewPortRect.left + mTouchSize,
                    mViewPortRect.top + mTouchSize);
            mTopRightTouchRect.set(
                    mViewPortRect.right - mTouchSize,
                    mViewPortRect.top - mTouchSize,
                    mViewPortRect.right + mTouchSize,
                    mViewPortRect.top + mTouchSize);
            mBottomLeftTouchRect.set(
                    mViewPortRect.left - mTouchSize,
                    mViewPortRect.bottom - mTouchSize,
                    mViewPortRect.left + mTouchSize,
                    mViewPortRect.bottom + mTouchSize);
            mBottomRightTouchRect.set(
                    mViewPortRect.right - mTouchSize,
                    mViewPortRect.bottom - mTouchSize,
                    mViewPortRect.right + mTouchSize,
                    mViewPortRect.bottom + mTouchSize);
        }
    }

    /**
     * The shading is drawn first, and the corner marks are drawn last so they cover the border and
     * guidelines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        if (showBorder) drawViewPortBorder(canvas);
        if (showGuidelines) drawGuideline(canvas);
        if (showCorner) drawViewPortCorners(canvas);
    }

    private void drawViewPortBorder(Canvas canvas) {
        if (null != mViewPortRect) {
            canvas.drawRect(mViewPortRect, mBorderPaint);
        }
    }

    /**
     * Each corner gets two strokes of length cornerLength along its two sides. Some endpoints
     * shift by cornerThickness / 2 in integer division, e.g. thickness 5 gives 2, so with left 100
     * and length 20 the top-left horizontal stroke runs from 98 to 118.
     */
    private void drawViewPortCorners(Canvas canvas) {
        if (null != mViewPortRect) {
            int left = mViewPortRect.left;
            int right = mViewPortRect.right;
            int top = mViewPortRect.top;
            int bottom = mViewPortRect.bottom;
            // Top-left corner
            canvas.drawLine(left - cornerThickness / 2, top, left - cornerThickness / 2 + cornerLength, top, mCornerPaint);
            canvas.drawLine(left, top - cornerThickness / 2, left, top - cornerThickness / 2 + cornerLength, mCornerPaint);
            // Top-right corner
            canvas.drawLine(right + cornerThickness / 2 - cornerLength, top, right + cornerThickness / 2, top, mCornerPaint);
            canvas.drawLine(right, top - cornerThickness / 2, right, top - cornerThickness / 2 + cornerLength, mCornerPaint);
            // Bottom-left corner
            canvas.drawLine(left - cornerThickness / 2, bottom, left - cornerThickness / 2 + cornerLength, bottom, mCornerPaint);
            canvas.drawLine(left, bottom + cornerThickness / 2, left, bottom + cornerThickness / 2 - cornerLength, mCornerPaint);
            // Bottom-right corner
            canvas.drawLine(right + cornerThickness / 2, bottom, right + cornerThickness / 2 - cornerLength, bottom, mCornerPaint);
            canvas.drawLine(right, bottom + cornerThickness / 2, right, bottom + cornerThickness / 2 - cornerLength, mCornerPaint);
        }
    }

    /**
     * Two vertical and two horizontal lines at one third and two thirds of the viewport, using
     * integer division, e.g. left 0 and right 100 put the lines at x 33 and 66.
     */
    private void drawGuideline(Canvas canvas) {
        if (null != mViewPortRect) {
            int left = mViewPortRect.left;
            int right = mViewPortRect.right;
            int top = mViewPortRect.top;
            int bottom = mViewPortRect.bottom;
            canvas.drawLine((left * 2 + right) / 3, top, (left * 2 + right) / 3, bottom, mGuidelinePaint);
            canvas.drawLine((right * 2 + left) / 3, top, (right * 2 + left) / 3, bottom, mGuidelinePaint);
            canvas.drawLine(left, (top * 2 + bottom) / 3, right, (top * 2 + bottom) / 3, mGuidelinePaint);
            canvas.drawLine(left, (bottom * 2 + top) / 3, right, (bottom * 2 + top) / 3, mGuidelinePaint);
        }
    }

    /**
     * The top and bottom bands span the full width, while the left and right bands span only the
     * viewport's height. This way no pixel is painted twice, which would darken the overlap of a
     * translucent color.
     */
    private void drawBackground(Canvas canvas) {
        if (null != mViewPortRect) {
            int left = mViewPortRect.left;
            int right = mViewPortRect.right;
            int top = mViewPortRect.top;
            int bottom = mViewPortRect.bottom;
            // Top
            canvas.drawRect(0, 0, getWidth(), top, mBackgroundPaint);
            // Bottom
            canvas.drawRect(0, bottom, getWidth(), getHeight(), mBackgroundPaint);
            // Left
            canvas.drawRect(0, top, left, bottom, mBackgroundPaint);
            // Right
            canvas.drawRect(right, top, getWidth(), bottom, mBackgroundPaint);
        }
    }

    /**
     * Returns a copy, so changing it does not move the viewport. Bounds must have been set first.
     */
    public Rect getViewPortBounds() {
        return new Rect(mViewPortRect);
    }

    /**
     * Rect.contains includes the left and top edges but excludes the right and bottom.
     */
    public boolean withinViewPort(int x, int y) {
        return null != mViewPortRect && mViewPortRect.contains(x, y);
    }

    /**
     * This and the seven queries that follow return false until the first setViewPortBounds call
     * creates the zones.
     */
    public boolean withinTopLeftTouchRect(int x, int y) {
        return null != mTopLeftTouchRect && mTopLeftTouchRect.contains(x, y);
    }

    public boolean withinTopRightTouchRect(int x, int y) {
        return null != mTopRightTouchRect && mTopRightTouchRect.contains(x, y);
    }

    public boolean withinBottomLeftTouchRect(int x, int y) {
        return null != mBottomLeftTouchRect && mBottomLeftTouchRect.contains(x, y);
    }

    public boolean withinBottomRightTouchRect(int x, int y) {
        return null != mBottomRightTouchRect && mBottomRightTouchRect.contains(x, y);
    }

    public boolean withinLeftTouchRect(int x, int y) {
        return null != mLeftEdgeTouchRect && mLeftEdgeTouchRect.contains(x, y);
    }

    public boolean withinTopTouchRect(int x, int y) {
        return null != mTopEdgeTouchRect && mTopEdgeTouchRect.contains(x, y);
    }

    public boolean withinRightTouchRect(int x, int y) {
        return null != mRightEdgeTouchRect && mRightEdgeTouchRect.contains(x, y);
    }

    public boolean withinBottomTouchRect(int x, int y) {
        return null != mBottomEdgeTouchRect && mBottomEdgeTouchRect.contains(x, y);
    }

    /**
     * Each display toggle calls invalidate so the change shows on the next frame.
     */
    public void setShowGuidelines(boolean show) {
        showGuidelines = show;
        invalidate();
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
        invalidate();
    }

    public void setShowCorner(boolean show) {
        showCorner = show;
        invalidate();
    }
}
