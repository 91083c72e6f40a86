/*
 * Draws a crop frame over whatever lies beneath it. Everything outside a rectangular viewport is
 * dimmed, and a border, rule-of-thirds guidelines and corner marks can each be switched on. Every
 * way of setting the viewport ends in setViewPortRect, which clamps it to the view's size, redraws
 * and rebuilds the eight hit areas used by the isIn and isOn queries. Until that first call
 * nothing is drawn and every query returns false. The view takes no touches itself; callers test
 * points against the hit areas and move edges through the setters.
 */
package cn.melsanor.android.view.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.melsanor.android.R;

public class ViewPortView extends View {
    private static final String TAG = "ViewPort";

    private Paint borderPaint;
    private Paint guidelinePaint;
    /**
     * Half the thickness of each edge band and corner square used for hit-testing; init replaces
     * it with a 20dp size.
     */
    private int handleRadius = 0;
    private int borderWidth = 3;


    /**
     * Smallest width or height the single-edge setters keep, set in init to twice cornerLength.
     */
    private int minSize;
    private Paint dimPaint;

    /**
     * Null until the first setViewPortRect call; drawing and hit-testing check for this.
     */
    private Rect viewPort;
    private Rect leftEdgeRect;
    private Rect topEdgeRect;
    private Rect rightEdgeRect;
    private Rect bottomEdgeRect;
    private Rect topLeftRect;
    private Rect topRightRect;
    private Rect bottomLeftRect;
    private Rect bottomRightRect;

    // corner
    private boolean showCorner = false;
    private int cornerStrokeWidth = 5;
    private int cornerLength = 20;
    private Paint cornerPaint;

    // guidelines
    private boolean showGuidelines = false;

    // 是否显示边框
    private boolean showBorder = false;

    public ViewPortView(Context context) {
        super(context);
        init();
    }

    public ViewPortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Dimension resources replace the pixel defaults above, so sizes follow screen density.
        borderWidth = getResources().getDimensionPixelSize(R.dimen.dp3);
        cornerStrokeWidth = getResources().getDimensionPixelSize(R.dimen.dp5);
        cornerLength = getResources().getDimensionPixelSize(R.dimen.dp20);

        minSize = cornerLength * 2;

        dimPaint = new Paint();
        dimPaint.setColor(0x80000000);

        borderPaint = new Paint();
        borderPaint.setColor(0xaaffffff);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(cornerStrokeWidth);

        guidelinePaint = new Paint();
        guidelinePaint.setColor(Color.WHITE);
        // A stroke width of 0 draws hairlines one pixel wide.
        guidelinePaint.setStrokeWidth(0);

        handleRadius = getResources().getDimensionPixelSize(R.dimen.dp20);
    }

    @Override
    public void setBackgroundColor(int color) {
        dimPaint.setColor(color);
    }

    // 设置view port
    public void setViewPortBounds(Rect rect) {
        if (rect == null)
            return;

        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        setViewPortRect(left, top, right, bottom);
    }

    // 设置左边界
    public void setViewPortLeft(int left) {
        // Ignored before a viewport exists. Otherwise left is pushed back so the width stays at
        // least minSize. For example, with right 300 and minSize 80, a requested left of 250
        // becomes 220.
        if (viewPort == null) {
            Log.e(TAG, "setViewPortTop: view port not initialized");
            return;
        }

        int right = viewPort.right;
        int top = viewPort.top;
        int bottom = viewPort.bottom;
        if (left > right - minSize) {
            left = right - minSize;
        }
        setViewPortRect(left, top, right, bottom);
    }

    // 设置上边界
    public void setViewPortTop(int top) {
        // Same rule as the left setter, applied vertically: top may come no closer than minSize to
        // bottom.
        if (viewPort == null) {
            Log.e(TAG, "setViewPortTop: view port not initialized");
            return;
        }

        int left = viewPort.left;
        int right = viewPort.right;
        int bottom = viewPort.bottom;
        if (top > bottom - minSize) {
            top = bottom - minSize;
        }
        setViewPortRect(left, top, right, bottom);
    }

    // 设置右边界
    public void setViewPortRight(int right) {
        // Right is pushed out to at least left plus minSize; setViewPortRect may then clamp it to
        // the view width.
        if (viewPort == null) {
            Log.e(TAG, "setViewPortTop: view port not initialized");
            return;
        }

        int left = viewPort.left;
        int top = viewPort.top;
        int bottom = viewPort.bottom;
        if (right < left + minSize) {
            right = left + minSize;
        }
        setViewPortRect(left, top, right, bottom);
    }

    // 设置下边界
    public void setViewPortBottom(int bottom) {
        // Bottom is pushed down to at least top plus minSize, then clamped to the view height.
        if (viewPort == null) {
            Log.e(TAG, "setViewPortTop: view port not initialized");
            return;
        }

        int left = viewPort.left;
        int top = viewPort.top;
        int right = viewPort.right;
        if (bottom < top + minSize) {
            bottom = top + minSize;
        }
        setViewPortRect(left, top, right, bottom);
    }

    // 设置view port范围
    public void setViewPortRect(int left, int top, int right, int bottom) {

        if (viewPort == null) {
            viewPort = new Rect();
        }

        // Execution continues anyway, so a rect set before layout is squeezed against a zero size.
        if (getWidth() <= 0 || getHeight() <= 0) {
            Log.e(TAG, "setViewPortBounds: view size not initialized");
        }

        // Each side is clamped against only one bound. A left beyond the width is not caught here
        // but by the left >= right case below.
        if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            top = 0;
        }
        if (right > getWidth()) {
            right = getWidth();
        }
        if (bottom > getHeight()) {
            bottom = getHeight();
        }

        // Collapsed or inverted ranges become one pixel wide. For example, with width 500, left
        // 520 and right 600, right clamps to 500, and because it equals the width, left becomes
        // 499. With left 0 and right -10, right becomes 1.
        if (left >= right) {
            // 计算超出范围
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

        // The handle rects are rebuilt from the new viewport, so hit tests match what the next
        // draw shows.
        viewPort.set(left, top, right, bottom);

        invalidate();

        updateHandleRects();
    }


    // 更新可拖动区域
    private void updateHandleRects() {

        if (viewPort == null) {
            return;
        }

        // Allocated once on first use and reused on every later update.
        if (leftEdgeRect == null) {
            leftEdgeRect = new Rect();
        }
        if (topEdgeRect == null) {
            topEdgeRect = new Rect();
        }
        if (rightEdgeRect == null) {
            rightEdgeRect = new Rect();
        }
        if (bottomEdgeRect == null) {
            bottomEdgeRect = new Rect();
        }

        if (topLeftRect == null) {
            topLeftRect = new Rect();
        }
        if (topRightRect == null) {
            topRightRect = new Rect();
        }
        if (bottomLeftRect == null) {
            bottomLeftRect = new Rect();
        }
        if (bottomRightRect == null) {
            bottomRightRect = new Rect();
        }

        leftEdgeRect.set(viewPort.left - handleRadius, viewPort.top, viewPort.left + handleRadius, viewPort.bottom);
        topEdgeRect.set(viewPort.left , viewPort.top - handleRadius, viewPort.right, viewPort.top + handleRadius);
        rightEdgeRect.set(viewPort.right - handleRadius, viewPort.top, viewPort.right + handleRadius, viewPort.bottom);
        bottomEdgeRect.set(viewPort.left, viewPort.bottom - handleRadius, viewPort.right, viewPort.bottom + handleRadius);

        topLeftRect.set(viewPort.left - handleRadius, viewPort.top - handleRadius, viewPort.left + handleRadius, viewPort.top + handleRadius);
        topRightRect.set(viewPort.right - handleRadius, viewPort.top - handleRadius, viewPort.right + handleRadius, viewPort.top + handleRadius);
        bottomLeftRect.set(viewPort.left - handleRadius, viewPort.bottom - handleRadius, viewPort.left + handleRadius, viewPort.bottom + handleRadius);
        bottomRightRect.set(viewPort.right - handleRadius, viewPort.bottom - handleRadius, viewPort.right + handleRadius, viewPort.bottom + handleRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing order sets stacking: dim first, then border, guidelines and corners on top.
        drawDimOverlay(canvas);

        if (showBorder) {
            drawBorder(canvas);
        }

        if (showGuidelines) {
            drawGuidelines(canvas);
        }

        if (showCorner) {
            drawCorners(canvas);
        }

    }

    private void drawBorder(Canvas canvas) {
        if (viewPort != null) {
            canvas.drawRect(viewPort, borderPaint);
        }
    }

    private void drawCorners(Canvas canvas) {
        if (viewPort != null) {
            int l = viewPort.left;
            int r = viewPort.right;
            int t = viewPort.top;
            int b = viewPort.bottom;
            // Each corner gets two strokes of cornerLength along its sides. Horizontal strokes
            // start half a stroke width outward (integer division, so 5 gives 2), which fills the
            // square corner left by the centred vertical stroke.
            canvas.drawLine(l - cornerStrokeWidth / 2, t, l - cornerStrokeWidth / 2 + cornerLength, t, cornerPaint);
            canvas.drawLine(l, t - cornerStrokeWidth / 2, l, t - cornerStrokeWidth / 2 + cornerLength, cornerPaint);

            canvas.drawLine(cornerStrokeWidth / 2 + r - cornerLength, t, cornerStrokeWidth / 2 + r, t, cornerPaint);
            canvas.drawLine(r, t - cornerStrokeWidth / 2, r, t - cornerStrokeWidth / 2 + cornerLength, cornerPaint);

            canvas.drawLine(l - cornerStrokeWidth / 2, b, l - cornerStrokeWidth / 2 + cornerLength, b, cornerPaint);
            canvas.drawLine(l, cornerStrokeWidth / 2 + b, l, cornerStrokeWidth / 2 + b - cornerLength, cornerPaint);

            canvas.drawLine(cornerStrokeWidth / 2 + r, b, cornerStrokeWidth / 2 + r - cornerLength, b, cornerPaint);
            canvas.drawLine(r, cornerStrokeWidth / 2 + b, r, cornerStrokeWidth / 2 + b - cornerLength, cornerPaint);
        }
    }

    private void drawGuidelines(Canvas canvas) {
        if (viewPort != null) {
            int l = viewPort.left;
            int r = viewPort.right;
            int t = viewPort.top;
            int b = viewPort.bottom;

            // 竖向guideline
            canvas.drawLine((l * 2 + r) / 3, t, (l * 2 + r) / 3, b, guidelinePaint);
            canvas.drawLine((r * 2 + l) / 3, t, (r * 2 + l) / 3, b, guidelinePaint);

            // 横向guideline
            canvas.drawLine(l, (t * 2 + b) / 3, r, (t * 2 + b) / 3, guidelinePaint);
            canvas.drawLine(l, (b * 2 + t) / 3, r, (b * 2 + t) / 3, guidelinePaint);
        }
    }

    private void drawDimOverlay(Canvas canvas) {
        if (viewPort != null) {
            int l = viewPort.left;
            int r = viewPort.right;
            int t = viewPort.top;
            int b = viewPort.bottom;

            // Four strips cover the areas above, below, left and right of the viewport. The side
            // strips span only t to b, so no pixel is dimmed twice and the translucent colour
            // stays even.
            canvas.drawRect(0, 0, getWidth(), t, dimPaint);
            canvas.drawRect(0, b, getWidth(), getHeight(), dimPaint);
            canvas.drawRect(0, t, l, b, dimPaint);
            canvas.drawRect(r, t, getWidth(), b, dimPaint);
        }
    }

    public Rect getViewPortBounds() {
        // Returns a copy, so changes by the caller don't move the viewport without going through
        // the setters.
        return new Rect(viewPort);
    }


    public boolean isInsideViewPort(int x, int y) {
        return viewPort != null && viewPort.contains(x, y);
    }

    public boolean isInTopLeftCorner(int x, int y) {
        return topLeftRect != null && topLeftRect.contains(x, y);
    }

    public boolean isInTopRightCorner(int x, int y) {
        return topRightRect != null && topRightRect.contains(x, y);
    }

    public boolean isInBottomLeftCorner(int x, int y) {
        return bottomLeftRect != null && bottomLeftRect.contains(x, y);
    }

    public boolean isInBottomRightCorner(int x, int y) {
        return bottomRightRect != null && bottomRightRect.contains(x, y);
    }

    public boolean isOnLeftEdge(int x, int y) {
        return leftEdgeRect != null && leftEdgeRect.contains(x, y);
    }

    public boolean isOnTopEdge(int x, int y) {
        return topEdgeRect != null && topEdgeRect.contains(x, y);
    }

    public boolean isOnRightEdge(int x, int y) {
        return rightEdgeRect != null && rightEdgeRect.contains(x, y);
    }

    public boolean isOnBottomEdge(int x, int y) {
        return bottomEdgeRect != null && bottomEdgeRect.contains(x, y);
    }

    public void setShowGuidelines(boolean showGuidelines) {
        // Each toggle invalidates so the change shows on the next frame.
        this.showGuidelines = showGuidelines;
        this.invalidate();
    }

    public void setShowBorder(boolean show) {
        this.showBorder = show;
        this.invalidate();
    }

    public void setShowCorner(boolean show) {
        this.showCorner = show;
        this.invalidate();
    }

}
