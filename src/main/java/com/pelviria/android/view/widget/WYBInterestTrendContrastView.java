/*
 * Draws a line chart of interest values over date labels into an offscreen bitmap, then copies
 * that bitmap to the screen. setData stores a list of at least two points and flags a redraw.
 * onSizeChanged allocates a bitmap at the view size. onDraw repaints that bitmap only when
 * flagged, building a ChartLayout from the current size and data and passing it to drawChart.
 * drawChart paints grid lines, value labels, date labels, the polyline, a faint fill beneath it,
 * hollow point markers and a value bubble over the last point. Areas behind labels and markers are
 * erased to transparent with a clearing paint.
 */
package com.pelviria.android.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import cn.melsanor.android.rest.api.JsonAwareObject;
import cn.melsanor.android.view.DensityUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.R;
import com.pelviria.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class WYBInterestTrendContrastView extends View {

    private static final String logTag = "WYBInterestTrendContrastView";

    /**
     * Held by reference, not copied; stays null until setData accepts a list.
     */
    private List<InterestData> data;

    // framework resources
    private Bitmap bitmap;
    /**
     * Draws into bitmap; both are recreated on each size change so the chart matches the current
     * view size.
     */
    private Canvas offscreenCanvas;
    /**
     * Scratch rectangle reused by every y label: getTextBounds overwrites it, then it is shifted
     * and widened in place.
     */
    private Rect textBounds;
    /**
     * Used only to make random preview values in edit mode.
     */
    private Random random;

    // graphics resources owned by View
    private int gridColor = 0xaae8ecef;
    private int curveColor = 0xff4e82d7;
    /**
     * Same RGB as curveColor with a low alpha, so the fill under the curve stays faint.
     */
    private int areaColor = 0x184e82d7;
    private int labelColor = 0xff69737b;
    /**
     * Shared by the grid, text, curve and fill; drawChart changes its color, style and alignment
     * between steps, so each step sets what it needs.
     */
    private Paint axisPaint = new Paint();
    /**
     * In CLEAR mode, anything drawn with this paint sets the covered bitmap pixels to transparent;
     * it is used behind y labels and point markers.
     */
    private Paint clearPaint = new Paint();
    private Paint areaPaint = new Paint();

    /**
     * Set when the data or size changes; onDraw repaints the bitmap only when this is true and
     * otherwise reuses the last rendering.
     */
    private boolean needsRedraw = false;

    public WYBInterestTrendContrastView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor ends in init, so the paints are set up however the view is created.
        init();
    }

    public WYBInterestTrendContrastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WYBInterestTrendContrastView(Context context) {
        super(context);
        init();
    }

    /**
     * 初始化绘图资源
     */
    private void init() {
        clearPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        areaPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        areaPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        areaPaint.setColor(areaColor);

        textBounds = new Rect();

        random = new Random();
        // In the layout editor, fills the chart with seven sample points dated 10-20 to 10-26 with
        // random values from 4 up to 6, so the preview has something to show.
        if (isInEditMode()) {
            int dataSize = 7;
            List<InterestData> data = new ArrayList<InterestData>(dataSize);
            for (int i = 0; i < dataSize; i++) {
                InterestData item = new InterestData();
                item.setDate("10-2" + i);
                item.setInterest(4 + random.nextFloat() * 2);
                data.add(item);
            }
            setData(data);
        }
    }

    public void setData(List<InterestData> data) {
        // Null lists or lists with fewer than two points are logged and ignored, keeping the
        // previous data; two is the minimum because ChartLayout divides the width by pointCount -
        // 1.
        if (data == null || data.size() < 2) {
            Log.e(logTag, "setData...illegal data size, must be >= 2");
            return;
        }
        this.data = data;
        needsRedraw = true;
        // invalidate leads to onDraw, which repaints because needsRedraw is set; if no bitmap
        // exists yet, onSizeChanged sets the flag again once it creates one.
        invalidate();
    }

    /**
     * Pixel geometry and value range for one redraw, read from the current view size, so it is
     * only meaningful once the view has been sized.
     */
    private class ChartLayout {

        final int labelHeight = 33;
        final int rightInset = 6;// 右侧水平边距
        final int bottomInset = 26;// 底部日期区域高度
        final int labelInset = 6;// 坐标数据左右微调
        final int pointCount;// 数据点个数
        final float topPadding = bottomInset;// 上方padding
        final float left;
        final float right;
        final float bottom;
        final float rowHeight;
        final float columnWidth;

        final float xLabelOffset;// 纵轴起始y坐标
        final float topValue;// y轴最大值
        final float valueScale;// 单位像素高度代表的数值

        public ChartLayout(List<InterestData> data) {
            if (data == null || data.size() < 2) {
                throw new IllegalArgumentException(
                        "interest data size must be >= 2");
            }

            pointCount = data.size();

            this.left = 0;
            this.right = getWidth();
            this.bottom = getHeight() - DensityUtils.dipToPx(getResources(), bottomInset);
            // The plot area from topPadding to bottom is split into six equal rows; the six grid
            // lines sit at the bottom of each row, the last one on bottom.
            rowHeight = (bottom - topPadding) / 6.0f;
            // Spreads the points so the first sits at x 0 and the last at width minus rightInset;
            // e.g. 7 points in a 366 px wide view at density 1 give columns of 60 px.
            columnWidth = (getWidth() - DensityUtils.dipToPx(getResources(), rightInset))
                    * 1.0f / (pointCount - 1);

            this.xLabelOffset = DensityUtils.dipToPx(getResources(), bottomInset);

            // Scans for the smallest and largest value to size the y range.
            float maxInterest = data.get(0).getInterest();
            float minInterest = maxInterest;
            for (int i = 1; i < data.size(); i++) {
                float interest = data.get(i).getInterest();
                maxInterest = (maxInterest < interest ? interest : maxInterest);
                minInterest = (minInterest > interest ? interest : minInterest);
            }

            // 垂直显示居中
            float bottomValue;// y轴最小值
            {
                // Pads the range by multiples of the average step between points, at least 0.01 so
                // a flat series still gets a range. For 7 points from 4.0 to 5.0, delta is 1/6. A
                // rising series gets 3.5 to 5.5. When the first value is above the last, the
                // padding doubles to 3.0 to 6.0.
                float delta = (maxInterest - minInterest) / (data.size() - 1);
                delta = delta < 0.01f ? 0.01f : delta;
                int size = data.size();
                if (data.get(0).getInterest() > data.get(size - 1)
                        .getInterest()) {
                    topValue = maxInterest + delta * 3 * 2;
                    bottomValue = minInterest - delta * 3 * 2;
                } else {
                    topValue = maxInterest + delta * 3;
                    bottomValue = minInterest - delta * 3;
                }
            }

            // Value per pixel: a value difference divided by this gives a pixel height, as the
            // curve code does.
            valueScale = (topValue - bottomValue) / (bottom - topPadding);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the width the parent offers but forces the height to exactly 220dp.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(DensityUtils.dipToPx(getResources(), 220.0f),
                        MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // ARGB bitmap so erased and cleared areas can be transparent.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        offscreenCanvas = new Canvas(bitmap);
        // Repaints only if there is data; without it the blank bitmap is shown.
        needsRedraw = data != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The flag is cleared before painting, and the bitmap is erased so the previous chart and
        // its cleared holes don't linger.
        if (needsRedraw && bitmap != null) {
            needsRedraw = false;
            bitmap.eraseColor(Color.TRANSPARENT);
            // Built per repaint rather than kept, since it reads the current width and height.
            ChartLayout layout = new ChartLayout(data);
            drawChart(offscreenCanvas, axisPaint, data, layout);
        }
        if (bitmap != null) {
            // Copies the cached chart every frame, whether or not it was just repainted.
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    private void drawClearRect(Canvas canvas, Rect rect) {
        canvas.drawRect(rect, clearPaint);
    }

    public void setWYBInterestDesc(String wybInterestDesc) {
    }

    private void drawChart(Canvas canvas, Paint axisPaint,
            List<InterestData> interestData, ChartLayout layout) {
        // Starts from a default paint so style, stroke width and alignment from the previous pass
        // don't carry over.
        axisPaint.reset();
        axisPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        float r = getWidth() - DensityUtils.dipToPx(getResources(), layout.rightInset);
        float b = DensityUtils.dipToPx(getResources(), layout.labelHeight);

        // 绘制背景格子
        axisPaint.setColor(gridColor);
        for (int count = 1; count < 6 + 1; count++) {// 6条水平线
            float y = layout.topPadding + count * layout.rowHeight;
            canvas.drawLine(layout.left, y, layout.right, y,
                    axisPaint);
        }
        // 纵轴
        canvas.drawLine(layout.left, layout.xLabelOffset, layout.left, layout.bottom,
                this.axisPaint);

        // 绘制x轴格子
        for (int i = 1; i < layout.pointCount + 1; i++) {// x轴可能出现的区域，不一定全有
            // Vertical grid lines start at the first horizontal line, not at topPadding, so the
            // top row stays open; index i places a line at the x of point i.
            canvas.drawLine(layout.left + i * layout.columnWidth, layout.topPadding
                    + layout.rowHeight, layout.left + i * layout.columnWidth,
                    layout.bottom, axisPaint);
        }

        // 绘制纵轴数据显示
        axisPaint.setColor(labelColor);
        axisPaint.setTextSize(DensityUtils.dipToPx(getResources(), 10.0f));
        axisPaint.setTextAlign(Paint.Align.LEFT);
        float yLabelPadding;// y轴数据起始位置
        Rect boundsRect;// 文字左右进行微调位置
        float labelOffset = DensityUtils.dipToPx(getResources(), layout.labelInset);
        yLabelPadding = labelOffset;
        // Five labels, one per grid line except the bottom one. Each value is topValue minus i
        // rows, and rowHeight times valueScale is one sixth of the range, so for 5.5 down to 3.5
        // the first label reads 5.167.
        for (int i = 1; i < 6; i++) {
            // 算出baseline显示位置
            double baseline = layout.topPadding + i * layout.rowHeight
                    - (axisPaint.ascent() + axisPaint.descent()) / 2.0f;
            float yLabel = layout.topValue - i * layout.rowHeight
                    * layout.valueScale;

            // A fixed locale keeps the number format from following the device setting.
            String valueLabel = String.format(Locale.CHINA, "%1.3f", yLabel);
            axisPaint.getTextBounds(valueLabel, 0, valueLabel.length(),
                    textBounds);
            boundsRect = textBounds;
            // getTextBounds is relative to the baseline origin, so offsetting by the draw position
            // gives the label's box on the canvas. The box is then widened by labelInset on each
            // side, one pixel less on the left, and erased so the grid line breaks around the
            // text.
            boundsRect.offset((int) yLabelPadding, (int) baseline);
            boundsRect.left -= labelOffset - 1;
            boundsRect.right += labelOffset;
            drawClearRect(canvas, boundsRect);
            if (i > 0) {
                canvas.drawText(valueLabel, yLabelPadding, (float) baseline,
                        axisPaint);
            }
        }

        // 绘制x轴数据显示
        axisPaint.setColor(labelColor);
        // Baseline that vertically centres the dates in the bottom strip: the strip centre minus
        // half of ascent plus descent.
        float ypos = getHeight() - DensityUtils.dipToPx(getResources(), layout.bottomInset)
                / 2 - (axisPaint.ascent() + axisPaint.descent()) / 2.0f;
        for (int i = 0; i < layout.pointCount; i++) {
            float x = layout.left + i * layout.columnWidth;
            InterestData data = interestData.get(i);
            if (data != null) {
                // Edge labels are anchored inward, left-aligned at the first point and
                // right-aligned at the last, so text at x 0 and at the right end stays inside the
                // chart width.
                if (i == 0) {
                    axisPaint.setTextAlign(Paint.Align.LEFT);
                } else if (i == layout.pointCount - 1) {
                    axisPaint.setTextAlign(Paint.Align.RIGHT);
                } else {
                    axisPaint.setTextAlign(Paint.Align.CENTER);
                }
                canvas.drawText(data.getDate(), x, ypos, axisPaint);
            }
        }

        // 曲线绘制
        Path curvePath = new Path();
        for (int i = 0; i < layout.pointCount; i++) {
            InterestData data = interestData.get(i);

            float interest = data.getInterest();
            float xCurvePos = layout.left + layout.columnWidth * i;
            // Maps a value to y: topValue lands on topPadding, and each valueScale of difference
            // moves one pixel down; e.g. with top 5.5 and 0.01 per pixel, 5.0 sits 50 px below
            // topPadding.
            float yCurvePos = layout.topPadding
                    + (layout.topValue - interest) / layout.valueScale;
            if (i == 0)
                curvePath.moveTo(xCurvePos, yCurvePos);
            else {
                // 简单的折线
                curvePath.lineTo(xCurvePos, yCurvePos);
            }
        }
        // 绘制曲线
        axisPaint.setColor(curveColor);
        axisPaint.setStrokeWidth(DensityUtils.dipToPx(getResources(), 1.0f));
        axisPaint.setStyle(Paint.Style.STROKE);
        // The stroke is drawn before the path is extended, so the closing edges along the bottom
        // are filled but not outlined.
        canvas.drawPath(curvePath, axisPaint);

        // 绘制曲线下填充廓面
        curvePath.lineTo(getWidth()
                - DensityUtils.dipToPx(getResources(), layout.rightInset), layout.bottom);
        // The last point already sits at width minus rightInset, so the previous segment drops
        // straight down; this one runs along the bottom to x 0, and the fill closes the path back
        // to the first point.
        curvePath.lineTo(0, layout.bottom);
        axisPaint.setColor(areaColor);
        axisPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(curvePath, axisPaint);

        // 散点绘制--圆点
        axisPaint.setColor(curveColor);
        axisPaint.setStyle(Paint.Style.STROKE);
        // Markers start at index 1, so the first point gets none; the last point gets the larger
        // ring and the bubble.
        for (int i = 1; i < layout.pointCount; i++) {
            InterestData data = interestData.get(i);
            float x = layout.left + i * layout.columnWidth;
            float yPos = layout.topPadding
                    + (layout.topValue - data.getInterest()) / layout.valueScale;
            boolean isSlected = i == layout.pointCount - 1;
            drawPoint(canvas, x, yPos, axisPaint, isSlected);
            if (i == layout.pointCount - 1) {
                // 绘制气泡和利率数值
                String label = String.format(Locale.CHINA, "%1.4f",
                        data.getInterest());
                drawBubble(canvas, x, yPos, label, true);
            }
        }
    }

    private void drawPoint(Canvas canvas, float x, float y, Paint axisPaint,
            boolean isSelected) {
        int dip = 0;
        if (isSelected) {
            dip = 5;
        } else {
            dip = 3;
        }
        // 5dp radius for the selected point, 3dp otherwise.
        int radius = DensityUtils.dipToPx(getResources(), dip);
        // A filled disc is erased first so the curve and fill don't show inside the ring; the ring
        // is then stroked with the caller's paint.
        canvas.drawCircle(x, y, radius, clearPaint);
        canvas.drawCircle(x, y, radius, axisPaint);
    }

    private void drawBubble(Canvas canvas, float x, float y, String label,
            boolean isSelected) {
        // Renders the label through a Button so the bubble drawable and text styling come from the
        // widget. The Button is measured to its natural width at exactly STANDARD_HEIGHT dp, laid
        // out at the origin, and its drawing cache is drawn as a bitmap.
        Button b = new Button(getContext());
        b.setBackgroundResource(isSelected ? R.drawable.bg_bubble_blue
                : R.drawable.bg_bubble_orange);
        b.setText(label);
        b.setTextColor(Color.WHITE);
        // sp
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // 测量自身
        b.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(
                        DensityUtils.dipToPx(getResources(), STANDARD_HEIGHT),
                        MeasureSpec.EXACTLY));
        // 设置自身位置
        b.layout(0, 0, b.getMeasuredWidth(), b.getMeasuredHeight());
        // 绘制到画布上
        b.buildDrawingCache();
        Bitmap bmp = b.getDrawingCache();
        // Places the bubble up and to the left of the point: its right edge sits RIGHT_MIN_MARGIN
        // dp right of x, and its bottom sits the same distance above y.
        canvas.drawBitmap(
                bmp,
                x - bmp.getWidth() + DensityUtils.dipToPx(getResources(), RIGHT_MIN_MARGIN),
                y - bmp.getHeight()
                        - DensityUtils.dipToPx(getResources(), RIGHT_MIN_MARGIN), null);
    }

    /**
     * Bubble height in dp.
     */
    private static final float STANDARD_HEIGHT = 27.0f;
    /**
     * Bubble offset from its point in dp, applied both horizontally and vertically.
     */
    private static final float RIGHT_MIN_MARGIN = 6.0f;

    /**
     * One chart point: the value comes from the JSON property "value", and date is the text drawn
     * under the x axis.
     */
    public static class InterestData extends JsonAwareObject {
        private long time;
        private String date;
        @JsonProperty("value")
        private float interest;

        public long getTime() {
            return time;
        }

        /**
         * Also replaces the date label with a month-day string built from the time; setDate alone
         * leaves time unchanged.
         */
        public void setTime(long time) {
            this.time = time;
            String date = DateUtils.formatMonthDay(time, true);
            this.setDate(date);
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public float getInterest() {
            return interest;
        }

        public void setInterest(float interest) {
            this.interest = interest;
        }
    }
}
