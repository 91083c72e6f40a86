/*
 * Draws a progress chart as a right triangle whose outline spans the whole chart. A filled
 * triangle starts at the bottom-left corner, and its width and height grow in proportion to
 * currentMonth / totalMonths. The constructors first run init, which converts the dp defaults to
 * pixels and builds the two paints and the tip bitmap; the two-argument and three-argument
 * constructors then read the month values from XML attributes. setMonths replaces the values from
 * code, and onDraw reads them on every draw. onDraw divides by totalMonths in int arithmetic, so a
 * total of zero throws ArithmeticException; the one-argument constructor leaves the total at zero
 * unless setMonths is called.
 */
package com.pelviria.android.v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.pelviria.R;

/**
 * 绘制投标进度图表
 */
public class InvestProgressView extends View {

    private DisplayMetrics displayMetrics;
    private PathEffect pathEffect = null;
    // 画实线的笔
    private Paint strokePaint;
    // 画填充区域的笔
    private Paint fillPaint;
    /**
     * Icon drawn just above the tip of the filled triangle, centred on its right edge by the
     * padding offset.
     */
    private Bitmap endHighlightBitmap;

    // 坐标轴宽度
    private int chartWidth = 200;
    // 高度
    private int chartHeight = 100;
    /**
     * Vertical margin above the triangle's tip, in dp until init converts it to pixels; the chart
     * height is also enlarged by twice this value.
     */
    private int padding = 14;
    // 底部标签的偏移量
    private int labelOffset = 30;

    // 当前所在月份
    private int currentMonth;
    // 总月份
    private int totalMonths;

    public InvestProgressView(Context context) {
        super(context);

        init();
    }

    public InvestProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
        readAttributes(attrs);
    }

    public InvestProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
        readAttributes(attrs);
    }

    /**
     * 对画笔属性进行初始化
     */
    private void init() {
        // Order matters here because chartHeight is converted while padding is still in dp. With
        // the defaults at density 2, the width becomes 400 px, the height becomes (100 + 28) dp =
        // 256 px and padding becomes 28 px.
        displayMetrics = getResources().getDisplayMetrics();
        // 将传进来的DP值算作真实单位, 转换成px
        chartWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, chartWidth, displayMetrics);
        chartHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, chartHeight + padding * 2, displayMetrics);
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, displayMetrics);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.GRAY);
        strokePaint.setAntiAlias(true);
        // Text size is given in raw pixels and is not scaled by density.
        strokePaint.setTextSize(25);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        // 填充区域的颜色
        fillPaint.setColor(Color.BLUE);
        fillPaint.setAntiAlias(true);
        fillPaint.setTextSize(25);

        // 根据Resource创建高亮图片
        endHighlightBitmap = BitmapFactory.decodeResource(getResources(),
                                                          R.drawable.icon_end_highlight);
    }

    /**
     * 解析xml中定义的属性
     *
     * @param attrs
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.InvestProgressView);
        // The defaults of 9 and 12 apply only when the attribute is absent from the XML.
        currentMonth = typedArray.getInt(R.styleable.InvestProgressView_currentMonth, 9);
        totalMonths = typedArray.getInt(R.styleable.InvestProgressView_totalMonths, 12);
        typedArray.recycle();
    }

    /**
     * 在代码中传递参数而不不是通过xml
     *
     * @param current
     * @param total
     */
    public void setMonths(int current, int total) {
        // No redraw is requested here; the new values appear at the next onDraw.
        currentMonth = current;
        totalMonths = total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 实线
        Path path = new Path();
        // The outline runs from bottom-left up to the tip at y = 2 * padding and then down to
        // bottom-right; with the sizes above that is (0,256), (400,56), (400,256).
        path.moveTo(0, chartHeight);
        path.lineTo(chartWidth, padding * 2);
        path.lineTo(chartWidth, chartHeight);
        path.lineTo(0, chartHeight);
        path.close();
        canvas.drawPath(path, strokePaint);

        // 填充区域
        Path fillPath = new Path();
        fillPath.moveTo(0, chartHeight);
        // Multiplying before dividing keeps int precision. With 9 of 12 months, x = 400 * 9 / 12 =
        // 300 and the top y = 256 - (256 - 56) * 9 / 12 = 106, which is a point on the outline's
        // slope.
        fillPath.lineTo(chartWidth * currentMonth / totalMonths, chartHeight);
        fillPath.lineTo(chartWidth * currentMonth / totalMonths,
                        chartHeight - (chartHeight - padding * 2) * currentMonth / totalMonths);
        fillPath.close();
        canvas.drawPath(path, strokePaint);
        // The fill is drawn after the outline, so it covers the shared edges. The icon and month
        // labels below reuse the same x and y, shifted by padding, to sit at the fill's tip and
        // under its right edge.
        canvas.drawPath(fillPath, fillPaint);

        // 高亮图标
        canvas.drawBitmap(endHighlightBitmap,
                          chartWidth * currentMonth / totalMonths - padding,
                          chartHeight - (chartHeight - padding * 2) * currentMonth / totalMonths - padding * 2 - 10,
                          null);

        // 当前月份
        canvas.drawText(currentMonth + "\u4e2a\u6708",
                        chartWidth * currentMonth / totalMonths - padding,
                        chartHeight + labelOffset,
                        fillPaint);
        // 底部数字 左
        canvas.drawText("0",
                        0,
                        chartHeight + labelOffset,
                        strokePaint);
        // 底部数字 右
        canvas.drawText(totalMonths + "\u4e2a\u6708",
                        chartWidth - padding,
                        chartHeight + labelOffset,
                        strokePaint);
    }
}
