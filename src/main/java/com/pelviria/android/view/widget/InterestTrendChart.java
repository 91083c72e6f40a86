/*
 * Draws a filled trend curve for a list of labelled float values into an off-screen bitmap, and
 * copies that bitmap to the screen on each draw. setData removes null points, computes the max,
 * min and average and a vertical scale factor, then marks the buffer dirty. onSizeChanged creates
 * a fresh buffer of the new size and also marks it dirty. onDraw repaints the buffer through
 * drawChart only while it is dirty and there are at least two points. drawChart draws the grid,
 * axis labels, filled area, curve, a ring on the newest point and a popup bubble with its value,
 * using a CLEAR-mode paint to cut transparent gaps where grid lines would run behind labels.
 */
package com.pelviria.android.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.melsanor.android.view.DensityUtils;

import com.pelviria.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 一个显示利息变化趋势图的view。
 */
public class InterestTrendChart extends View {
    private static final String TAG = "InterestTrendChart";

    // 曲线上升空间，占整个高度的比例，范围：0 ~ 1
    private float scaleFactor = 0.2f;

    // 刻度线数量
    private int gridLines = 6;

    // 文字大小
    private float axisTextSize, labelTextSize;

    // 线条颜色和区域填充颜色
    private int lineColor = 0xaa5cc3f5, fillColor = 0x66daf2ff;

    // 普通样式文字颜色
    private int textColor = 0xff9fabb2;

    // 弹出cell上的文字颜色
    private int popupTextColor = Color.WHITE;

    // 用到的画笔
    private Paint textPaint, linePaint, fillPaint;

    // 数据点
    private List<TrendPoint> points;

    // 数据中出现的最大值、最小值和平均值
    private float maxValue, minValue, averageValue;

    // 走势曲线和区域的Path
    private Path linePath, areaPath;

    // 缓存bitmap和气泡背景bitmap
    private Bitmap buffer, popupBitmap;

    // 绘制用的canvas
    private Canvas bufferCanvas;

    // 辅助用的Rect
    private Rect bounds;

    // 是否需要重新绘制缓存
    private boolean dirty;

    // 气泡的宽和高
    private int popupWidth, popupHeight;

    public InterestTrendChart(Context context) {
        super(context);
        init();
    }

    public InterestTrendChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InterestTrendChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every dp and sp size is turned into pixels here once, so stroke widths and text sizes are
     * pixel values everywhere else in the class.
     */
    private void init() {
        dirty = false;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        axisTextSize = DensityUtils.spToPx(getResources(), 10.0f);
        labelTextSize = DensityUtils.spToPx(getResources(), 10.0f);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtils.dpToPx(getResources(), 3.0f));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // In CLEAR mode the paint's colour does not matter: every rect or circle drawn with it
        // erases those buffer pixels to transparent, letting the view's background show through.
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        popupBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_interest_popup);
        popupWidth = DensityUtils.dpToPx(getResources(), 55);
        popupHeight = DensityUtils.dpToPx(getResources(), 23);
        linePath = new Path();
        areaPath = new Path();
        bounds = new Rect();
        // In the layout editor preview the sample points are loaded, so the preview shows a chart
        // instead of an empty view.
        if (isInEditMode()) {
            loadSampleData();
        }
    }

    /**
     * These values give a max of 4.959, a min of 4.057 and an average of about 4.370. The last
     * value, 4.498, is above the average, so computeRange picks a scale factor of 1.0.
     */
    public void loadSampleData() {
        List<TrendPoint> points = new LinkedList<TrendPoint>();
        points.add(new TrendPoint("10-21", 4.157f));
        points.add(new TrendPoint("10-22", 4.057f));
        points.add(new TrendPoint("10-23", 4.137f));
        points.add(new TrendPoint("10-24", 4.959f));
        points.add(new TrendPoint("10-25", 4.127f));
        points.add(new TrendPoint("10-26", 4.657f));
        points.add(new TrendPoint("10-27", 4.498f));

        setData(points);
    }

    /**
     * 设置走势图数据，数据包括按时间排好序的点
     */
    public void setData(List<TrendPoint> points) {
        // The list is kept by reference unless it holds nulls, in which case removeNullPoints
        // swaps in a filtered copy.
        this.points = points;
        // Nulls have to go first, because computeRange calls getValue on every element.
        removeNullPoints();
        computeRange();
        // dirty is what makes the next onDraw repaint the buffer; invalidate only schedules that
        // draw.
        dirty = true;
        invalidate();
    }

    /**
     * 判断是否有足够多的点来绘制走势图
     */
    private boolean hasValidData() {
        // A single point is not enough, because drawChart divides the width by pointsSize - 1.
        return null != points && points.size() >= 2;
    }

    /**
     * 剔除数据中可能出现的null元素
     */
    private void removeNullPoints() {
        // The first pass only counts nulls, so a list without nulls is kept and no copy is made.
        if (null != points) {
            int count = points.size();
            for (TrendPoint p : points) {
                if (null == p) {
                    Log.e(TAG, "processData: null item detected, will remove it");
                    count -= 1;
                }
            }

            if (count < points.size()) {
                // Nulls are removed from a copy, so the caller's list is not changed.
                LinkedList<TrendPoint> tmpPoints = new LinkedList<TrendPoint>(points);
                for (Iterator<TrendPoint> iter = tmpPoints.iterator(); iter.hasNext() ;) {
                    TrendPoint point = iter.next();
                    if (null == point) {
                        iter.remove();
                    }
                }
                points = tmpPoints;
            }
        }
    }

    /**
     * 计算数据中的最大值、最小值和平均值
     */
    private void computeRange() {
        // With fewer than two points, the max, min, average and scale factor keep whatever values
        // they had before.
        if (hasValidData()) {
            float total = 0;
            int count = points.size();
            maxValue = minValue = points.get(0).getValue();

            for (int i = 0; i < count; i++) {
                float val = points.get(i).getValue();
                total += val;
                if (maxValue < val) { maxValue = val; }
                if (minValue > val) { minValue = val; }
            }

            // With the sample data the values add up to 30.592 over 7 points, which gives an
            // average of about 4.370.
            averageValue = total / count;

            float lastValue = points.get(count - 1).getValue();
            // The scale factor sets how much of the four middle grid rows the value range fills.
            // When the newest value is at or above the average it fills all of them; otherwise it
            // fills only 40%, which keeps the whole curve packed near the top row.
            if (lastValue >= averageValue) {
                scaleFactor = 1.0f;
            } else if (lastValue < averageValue) {
                scaleFactor = 0.4f;
            }
        }
    }

    /**
     * 绘制图表
     */
    private void drawChart(Canvas canvas) {
        int pointsSize;

        // bottomPadding：x轴高度，底部尺寸
        final float bottomPadding;
        // cellWidth：cell间距
        final float cellWidth;
        // rowHeight：横轴间距
        final float rowHeight;
        // topPadding：计算帮助属性，顶部padding
        final float topPadding;

        // 水平方向的边距
        final float bottomMargin;

        final float labelPadding;
        float labelX, labelY;
        String label;

        pointsSize = points.size();

        // 绘制背景坐标系
        textPaint.setColor(textColor);
        // Setting the colour also restores full alpha, and it undoes the white that drawPopup left
        // on textPaint during the previous pass.
        textPaint.setTextSize(axisTextSize);
        // 因为首尾两个点都会画到图表框外面一半，为了正常显示，必须要padding
        bottomMargin = 2.0f * linePaint.getStrokeWidth();
        // 底部为文字留出空间
        bottomPadding = (axisTextSize - textPaint.ascent() + textPaint.descent());

        // 顶部大边距
        topPadding = 2.2f * linePaint.getStrokeWidth();

        // Example: a width of 606 px and a 9 px stroke give an 18 px margin; with seven points
        // cellWidth is 98, so the last point lands at x 588.
        cellWidth = (getWidth() - bottomMargin) / (pointsSize - 1);
        // The gridLines rows split the height between topPadding and the axis label band, and
        // gridLines + 1 horizontal lines mark their edges.
        rowHeight = (getHeight() - bottomPadding - topPadding) / gridLines;

        // 绘制标尺刻度，半透明的刻度线
        textPaint.setAlpha(60);
        float x1, y1, x2, y2;
        // 绘制横线
        x1 = 0;
        x2 = getWidth();
        // The grid is drawn with textPaint at alpha 60 over the axis text colour, so the lines
        // look faint.
        for (int i = 0; i <= gridLines; i++) {
            y1 = topPadding + i * rowHeight;
            y2 = y1;
            canvas.drawLine(x1, y1, x2, y2, textPaint);
        }

        // 绘制竖线
        y1 = 0;
        y2 = getHeight() - bottomPadding;
        // There is one vertical line per point, running from y 0 to the top of the label band, so
        // each line also pokes above the first horizontal line.
        for (int i = 0; i < pointsSize; i++) {
            x1 = i * cellWidth;
            x2 = x1;
            canvas.drawLine(x1, y1, x2, y2, textPaint);
        }

        // 在最顶部遮盖住刻度线
        bounds.set(0, 0, getWidth(), (int) Math.floor(topPadding - 1f));
        // Clearing the strip above the first horizontal line erases the tops of the vertical
        // lines, which start at y 0.
        canvas.drawRect(bounds, fillPaint);

        // 绘制标尺标签
        textPaint.setAlpha(255);
        labelX = 0;
        // ascent is negative, so subtracting half of ascent plus descent centres the glyphs on the
        // middle of the bottom band.
        labelY = getHeight() - bottomPadding / 2.0f - (textPaint.ascent() + textPaint.descent()) / 2.f;
        for (int i = 0; i < pointsSize; i++) {
            labelX = i * cellWidth;
            TrendPoint point = points.get(i);
            if (null != point) {
                // The end labels are aligned inward: the first starts at x 0 and the last ends at
                // the last point's x, so neither runs off the view.
                if (i == 0) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                } else if (i == pointsSize - 1) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                } else {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                }
                canvas.drawText(point.getLabel(), labelX, labelY, textPaint);
            }
        }

        // 绘制走势曲线
        float valueRange, heightRange;

        // 走势曲线第一个点左右两边需要居中对齐，所以下侧也会有边距
        heightRange = rowHeight * (gridLines - 2);
        // 为了留出文字空间并且突出走势，值域额外加上0.01
        valueRange = ((maxValue - minValue + 0.01f) / (heightRange * scaleFactor));
        // valueRange is the number of value units per pixel. The max value sits on middleY, the
        // second horizontal line, and lower values move down by (max - value) / valueRange.
        // Example with the sample data and scale 1: a range of 0.912 over 4 rows of 20 px gives
        // 0.0114 per px, so 4.498 sits about 40 px below middleY.
        float middleY = rowHeight + topPadding;


        textPaint.setTextSize(labelTextSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAlpha(255);

        labelPadding = DensityUtils.dpToPx(getResources(), 5);

        for (int i = 1; i < gridLines; i+=2) {
            labelY = i * rowHeight - (textPaint.ascent() + textPaint.descent()) / 2.f + topPadding;
            float textX = maxValue - (i * rowHeight + topPadding - middleY) * valueRange;

            // Locale.CHINA fixes the decimal separator as a dot whatever the device locale is.
            label = String.format(Locale.CHINA, "%1.3f", textX);
            // getTextBounds measures from the baseline origin, so offsetting the box by the text's
            // draw position gives the label's box on the canvas.
            textPaint.getTextBounds(label, 0, label.length(), bounds);
            bounds.offset((int) labelPadding, (int) labelY);

            //  撑开一些缝隙，避免看上去很挤
            bounds.left -= labelPadding - 1;
            bounds.right += labelPadding;

            // The widened box is cleared before the text is drawn, which cuts the grid line behind
            // the label.
            canvas.drawRect(bounds, fillPaint);
            canvas.drawText(label, labelPadding, labelY, textPaint);
        }

        // 为了避免重复计算，绘制曲线的同时绘制填充区域的形状
        boolean isBegin = false;

        for (int i = 0; i < pointsSize; i++) {
            TrendPoint point = points.get(i);

            if (null == point) {
                continue;
            }

            float x = cellWidth * i;
            // The same mapping as the value labels, inverted: the max lands on middleY, and values
            // sit lower the further they are below the max.
            float y = middleY + ((maxValue - point.getValue()) / valueRange);

            // The first point resets the path, which discards the previous draw's curve; the
            // lineTo to that same point that follows draws nothing visible.
            if (!isBegin) {
                linePath.reset();
                linePath.moveTo(x, y);
                isBegin = true;
            }

            // 两点之间绘制线段
            linePath.lineTo(x, y);
        }

        // The area is the curve taken down to the top of the label band at the last x and then at
        // x 0; filling it closes the shape back to the curve's start.
        areaPath.set(linePath);
        areaPath.lineTo(cellWidth * (pointsSize - 1), (getHeight() - bottomPadding));
        areaPath.lineTo(0, (getHeight() - bottomPadding));

        // 绘制填充区域
        linePaint.setColor(fillColor);
        // The area is filled before the curve is stroked, so the line stays on top; linePaint is
        // set back to the line style right afterwards.
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(areaPath, linePaint);

        // 恢复画笔样式，绘制走势曲线
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(linePath, linePaint);

        // 绘制最后一个点的浮动信息
        TrendPoint point = points.get(pointsSize - 1);
        // A disc of 2.5 stroke widths is cleared around the newest point, cutting through the fill
        // and the curve, and a circle of 1.5 stroke widths is stroked inside it, leaving a ring
        // with a transparent centre.
        if (null != point) {
            labelX = (pointsSize - 1) * cellWidth;
            labelY = (maxValue - point.getValue()) / valueRange + middleY;

            // 在最后一个点的地方绘制圆
            canvas.drawCircle(labelX, labelY, linePaint.getStrokeWidth() * 2.5f, fillPaint);
            linePaint.setColor(lineColor);
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(labelX, labelY, linePaint.getStrokeWidth() * 1.5f, linePaint);

            // The bubble is drawn last, so it covers any curve or grid under it.
            drawPopup(canvas, point.value, labelX, labelY);
        }
    }

    /**
     * 绘制一个气泡，显示最新的利息数字
     */
    private void drawPopup(Canvas canvas, float value, float x, float y) {
        // The bubble shows four decimals, one more than the axis labels.
        String labelValue = String.format(Locale.CHINA, "%1.4f", value);
        if (null == bounds) {
            bounds = new Rect();
        }
        // 绘制气泡背景
        bounds.set(0, 0, popupWidth, popupHeight);
        // The bubble sits above and to the left of the point: its right edge is two stroke widths
        // right of the point, and its bottom is two stroke widths above it.
        bounds.offset((int) (x - bounds.width() + linePaint.getStrokeWidth() * 2),
                (int) (y - bounds.height() - linePaint.getStrokeWidth() * 2));
        // A null source rect scales the whole bitmap into the 55×23 dp box.
        canvas.drawBitmap(popupBitmap, null, bounds, null);

        // 绘制浮动数字
        textPaint.setColor(popupTextColor);
        // textPaint is left white, at 14sp and centred. drawChart resets the colour and size when
        // it starts, and sets the alignment before each text it draws.
        textPaint.setTextSize(DensityUtils.spToPx(getResources(), 14f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(labelValue, bounds.centerX(), bounds.top + DensityUtils.dpToPx(getResources(), 10)
                - (textPaint.ascent() + textPaint.descent()) / 2.f, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (hasValidData()) {
            // The chart is drawn into the buffer only after setData or a resize marks it dirty.
            // Other frames just copy the buffer.
            if (dirty) {
                // The erase is needed because drawChart draws translucent colours and uses CLEAR,
                // and both would otherwise mix with the previous chart.
                buffer.eraseColor(Color.TRANSPARENT);
                drawChart(bufferCanvas);
                dirty = false;
            }
        }

        if (null != buffer) {
            canvas.drawBitmap(buffer, 0, 0, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // ARGB_8888 keeps the alpha channel that the CLEAR fills rely on. A resize replaces the
        // buffer with an empty one, so the chart is drawn into it again.
        buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The canvas is recreated because the old one still draws into the discarded bitmap.
        bufferCanvas = new Canvas(buffer);
        dirty = true;
    }

    /**
     * 利息走势点，包含下方显示的文字和数值
     */
    public static class TrendPoint {
        // label即坐标系中的文字，如果日期型数据则可以为日期
        private String label;
        // 数值，坐标系中点的值
        private float value;

        public TrendPoint(String label, float value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public float getValue() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }
}
