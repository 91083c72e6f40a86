/*
 * Draws a ring-shaped pie chart whose slices run clockwise from the top of the ring. Each slice
 * has a leader line and two lines of text, and a center caption appears once the reveal settles.
 * initView converts the dp constants to pixels once, fixes the center and the outer, inner and
 * cover rectangles from screen metrics, and builds the paints. setData turns the values into
 * angles, slice paths and label geometry, which onDraw only replays. A Handler created on attach
 * runs the reveal by stepping animProgress, and drawRemainder hides the part not yet reached under
 * a white wedge; a slice that takes the whole circle switches drawing to a solid disk with one
 * label below it.
 */
package com.pelviria.android.v3.fragment.asset.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.core.util.BuildUtil;

import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PieView extends View {
  /**
   * Message codes for animHandler: start, one 8-degree step, finish. onDraw also compares
   * ZERO_STATE against animProgress, where it simply means a progress of 0.
   */
  private static final int ZERO_STATE = 0;
  private static final int ANIM_STEP = 1;
  private static final int ANIM_DONE = 2;

  private static final String TAG = "PieView";

  /**
   * Half the screen width from the display metrics, not the view's own measured width; the integer
   * division drops an odd pixel.
   */
  private float centerX;

  /**
   * Set to outerRadius + topMargin, so the ring's top edge sits topMargin below the view's top,
   * matching the height onMeasure reports.
   */
  private int centerY;
  /**
   * These and the other size fields hold dp values until initView scales them in place, so running
   * that scaling a second time would multiply them again.
   */
  private int outerRadius = 97;
  private int innerRadius = 65;
  private int strokeWidth = 2;

  private RectF outerRect;

  private RectF innerRect;

  /**
   * Box from the origin to twice the center. It is used only as the oval for the white cover
   * wedge, so it spans the labels around the ring as well as the slices.
   */
  private RectF fullRect;

  private DisplayMetrics metrics;

  private Paint slicePaint;
  private Paint labelPaint;
  private Paint valuePaint;
  private Paint backgroundPaint;

  private Paint centerPaint;

  /**
   * Last non-null array given to setData; its indices line up with slicePaths, sliceLabels and
   * sliceColors.
   */
  private double[] values;

  /**
   * One entry per value up to a full-circle break, holding null where a sweep rounds to zero, so
   * that position i keeps matching color i.
   */
  private List<Path> slicePaths = new ArrayList<Path>();

  private int labelLength = 10;
  private int labelGap = 5;
  private int topMargin = 50;
  private int defaultTopMargin = 40;
  private int titleTextSize = 10;
  private int valueTextSize = 30;
  private int titleOffset = 13;
  private int valueOffset = 15;

  private int labelStrokeWidth = 1;
  private int labelTextSize = 11;
  private int valueTextSize2 = 13;
  /**
   * While true, onDraw shows the grey ring with a white center instead of slices.
   */
  boolean empty = true;

  private Paint centerTitlePaint;
  private Paint centerValuePaint;

  private Rect centerTitleBounds;
  private Rect centerValueBounds;
  private String centerTitle = "今日期待回报  (元) ";
  private String centerValue = "0.0";

  /**
   * selectedIndex and selectedLabel are assigned only when one slice fills the circle.
   */
  private int selectedIndex;

  private String selectedLabel;

  /**
   * ARGB colors indexed by slice position, not by drawn order; the table has four entries.
   */
  private final int[] sliceColors =
      {
          -158139, -13733, -11432466, -2927789
      };

  /**
   * Canvas angles run clockwise from the positive x axis, so 270 points straight up and slices
   * proceed clockwise from the top.
   */
  private int startAngle = 270;

  /**
   * -1 means no reveal has run to its end (never started, or cut off by a detach); setData and
   * onAttachedToWindow start it only from this state. After one run it rests at 0, so later
   * setData calls do not replay it.
   */
  private volatile int animProgress = -1;

  private List<SliceLabel> sliceLabels = new ArrayList<SliceLabel>();

  private boolean fullCircle = false;

  /**
   * Created in onAttachedToWindow and null before the first attach, which is why setData checks it
   * before starting the reveal.
   */
  private Handler animHandler;

  public PieView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  /**
   * Only this constructor consults BuildUtil for a software layer; the one- and two-argument paths
   * skip it.
   */
  public PieView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
    if(BuildUtil.needsSoftwareLayer()) {
      setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Each message queues the next with no delay, so the reveal advances 8 degrees per pass of the
    // queue. Trace: ZERO_STATE sets 0, then steps give 8, 16, … 360 (45 steps); at 360 the test
    // still passes, one more step gives 368, and that sends ANIM_DONE, which rests progress at 0.
    animHandler = new Handler() {
      @Override
      public void dispatchMessage(Message msg) {
        switch (msg.what) {
          case ZERO_STATE:
            animProgress = 0;
            this.sendEmptyMessage(ANIM_STEP);
            break;
          case ANIM_STEP:
            animProgress = animProgress + 8;
            if (animProgress <= 360) {      // 结束条件
              this.sendEmptyMessage(ANIM_STEP);
            } else {                    // 完成触发
              this.sendEmptyMessage(ANIM_DONE);
            }
            break;
          case ANIM_DONE:
            animProgress = 0;
            break;
          default:
            break;
        }
        // Redraws after every message so each intermediate angle is shown.
        invalidate();
      }
    };
    // Starts the reveal here when setData ran before attach, because the handler was still null at
    // that time.
    if (animProgress == -1 && values != null) {
      animHandler.sendEmptyMessage(ZERO_STATE);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Drops queued steps so none runs on a detached view.
    animHandler.removeMessages(0);
    animHandler.removeMessages(1);
    animHandler.removeMessages(1);
    animHandler.removeMessages(2);
    animHandler.removeCallbacks(null);
    // A reveal cut short goes back to -1, so the next attach or setData replays it from the start;
    // a finished reveal stays at 0.
    if (animProgress != 0) {
      animProgress = -1;
    }
  }

  public PieView(Context context) {
    this(context, null);
  }

  /**
   * Order matters here: the outer radius must be in pixels before initCenter uses it for centerY,
   * the center must exist before any rectangle is built from it, and the inner radius must be
   * scaled before innerRect.
   */
  private void initView() {
    metrics = getResources().getDisplayMetrics();
    backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    backgroundPaint.setStyle(Paint.Style.FILL);
    backgroundPaint.setColor(Color.parseColor("#E7EAED"));

    centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    centerPaint.setColor(Color.WHITE);

    centerTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    titleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                    titleTextSize, metrics);
    centerTitlePaint.setTextSize(titleTextSize);
    centerTitlePaint.setColor(Color.parseColor("#9B9B9B"));

    centerValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    valueTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                    valueTextSize, metrics);
    centerValuePaint.setTextSize(valueTextSize);

    centerTitleBounds = new Rect();
    centerValueBounds = new Rect();
    // Measured once because centerTitle is never reassigned; the value's bounds are measured in
    // setData.
    centerTitlePaint.getTextBounds(centerTitle, 0, centerTitle.length(), centerTitleBounds);

    titleOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                  titleOffset, metrics);

    valueOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                  valueOffset, metrics);

    scaleOuterRadius();

    initCenter();

    initOuterRect();

    scaleInnerRadius();

    initInnerRect();

    initFullRect();

    labelLength = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                  labelLength, metrics);

    labelGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                               labelGap, metrics);

    initStrokePaint();

    labelPaint = new Paint();
    labelPaint.setAntiAlias(true);

    labelStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                       labelStrokeWidth, metrics);
    labelPaint.setStrokeWidth(labelStrokeWidth);
    labelTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                    labelTextSize, metrics);
    labelPaint.setTextSize(labelTextSize);

    valuePaint = new Paint();
    valuePaint.setAntiAlias(true);
    valueTextSize2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                     valueTextSize2, metrics);
    valuePaint.setTextSize(valueTextSize2);
  }

  private void scaleOuterRadius() {
    outerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                  outerRadius, metrics);
  }

  private void initInnerRect() {
    innerRect = new RectF();
    float left = centerX - innerRadius;
    float top = centerY - innerRadius;
    float right = centerX + innerRadius;
    float bottom = centerY + innerRadius;
    innerRect.set(left, top, right, bottom);
  }

  private void scaleInnerRadius() {
    innerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                  innerRadius, metrics);
  }

  private void initOuterRect() {
    outerRect = new RectF();
    float left = centerX - outerRadius;
    float top = centerY - outerRadius;
    float right = centerX + outerRadius;
    float bottom = centerY + outerRadius;
    outerRect.set(left, top, right, bottom);
  }

  /**
   * Screens below density 2 get a 40dp top margin, all others 50dp.
   */
  private void initCenter() {
    // 根据分辨率进行调整
    if (metrics.density < 2) {
      topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                  defaultTopMargin, metrics);
    } else {
      topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                  topMargin, metrics);
    }

    centerX = metrics.widthPixels / 2;

    centerY = outerRadius + topMargin;
  }

  private void initStrokePaint() {
    slicePaint = new Paint();
    slicePaint.setAntiAlias(true);
    slicePaint.setStyle(Paint.Style.FILL);
    strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                  strokeWidth, metrics);
    slicePaint.setStrokeWidth(strokeWidth);
  }

  private void initFullRect() {
    fullRect = new RectF();
    fullRect.set(0, 0, centerX * 2, centerY * 2);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // An outer circle in backgroundPaint's color (grey, or the slice color set by setData) with a
    // white inner circle drawn over it forms the ring.
    if (empty || fullCircle) {
      canvas.drawCircle(centerX, centerY, outerRadius, backgroundPaint);

      canvas.drawCircle(centerX, centerY, innerRadius, centerPaint);

      if (fullCircle) {
        // String.valueOf of the raw double, so 99.999 shows as "99.999".
        String valueText = String.valueOf(values[selectedIndex]);
        float fullCircleCenterX = centerX;
        float totomHorizon = centerY + outerRadius;

        valuePaint.setColor(sliceColors[selectedIndex]);
        labelPaint.setColor(sliceColors[selectedIndex]);
        // Same 18dp drop that createLabel uses to push each elbow outward.
        int lineLenght = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                         18, metrics);
        Rect selectedTitleBounds = new Rect();
        Rect selectedValueBounds = new Rect();

        valuePaint.getTextBounds(selectedLabel, 0, selectedLabel.length(),
                                 selectedTitleBounds);

        labelPaint.getTextBounds(valueText, 0, valueText.length(),
                                 selectedValueBounds);

        int longLength = (selectedTitleBounds.width() > selectedValueBounds
            .width()) ? selectedTitleBounds.width() : selectedValueBounds.width();
        // Leader goes straight down from the ring's bottom point, then right by longLength +
        // labelLength.
        canvas.drawLine(fullCircleCenterX, totomHorizon, fullCircleCenterX,
                        totomHorizon + lineLenght, labelPaint);
        canvas.drawLine(fullCircleCenterX, totomHorizon + lineLenght,
                        fullCircleCenterX + longLength + labelLength, totomHorizon + lineLenght,
                        labelPaint);
        // The horizontal segment runs from centerX to centerX + labelLength + longLength;
        // subtracting half the text width from its middle gives labelLength/2 + (longLength −
        // width)/2. The label sits labelGap above the line and the number sits below it by the gap
        // plus its height.
        float titleStartX = fullCircleCenterX + labelLength / 2
                            + (longLength - selectedTitleBounds.width()) / 2;
        float titleStartY = totomHorizon + lineLenght - labelGap;
        float valueStartX = fullCircleCenterX + labelLength / 2
                            + (longLength - selectedValueBounds.width()) / 2;
        float valueStartY = labelGap + selectedValueBounds.height() + totomHorizon
                            + lineLenght;
        // valuePaint (13dp) draws the label and labelPaint (11dp) draws the number; both carry the
        // slice color.
        canvas.drawText(selectedLabel, titleStartX, titleStartY, valuePaint);

        canvas.drawText(valueText, valueStartX, valueStartY, labelPaint);

      }
    } else {
      drawSlices(canvas);
      drawLabels(canvas);
    }

    // The caption and the formatted sum appear only while progress is 0, that is, right at
    // ZERO_STATE and after the reveal ends, never mid-reveal or before one.
    if (animProgress == ZERO_STATE) {
      canvas.drawText(centerTitle, centerX - centerTitleBounds.width() / 2, centerY - titleOffset,
                      centerTitlePaint);
      canvas.drawText(centerValue, centerX - centerValueBounds.width() / 2, centerY + valueOffset,
                      centerValuePaint);
    }

    // Drawn last so its wedge lies over the slices and labels already painted.
    drawRemainder(canvas);
  }

  /**
   * 描画扇形
   */
  private void drawSlices(Canvas canvas) {
    // Each path is filled in its color and then stroked white at strokeWidth, so adjacent slices
    // are parted by a white seam; null entries are skipped but still advance i.
    int len = slicePaths.size();
    for (int i = 0; i < len; i++) {
      if (slicePaths.get(i) != null) {
        slicePaint.setColor(sliceColors[i]);
        slicePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(slicePaths.get(i), slicePaint);
        slicePaint.setStyle(Paint.Style.STROKE);
        slicePaint.setColor(Color.WHITE);
        canvas.drawPath(slicePaths.get(i), slicePaint);
      }
    }
  }

  /**
   * 描画剩余百分比
   */
  private void drawRemainder(Canvas canvas) {
    Paint mPaint = new Paint();
    mPaint.setColor(Color.WHITE);
    // The wedge starts at the top and sweeps counterclockwise by 360 − progress, covering the
    // clockwise range not yet revealed. At progress 80 the sweep is −280, leaving 270° to 350°
    // visible; at −1 it is −361, covering the whole oval; past 360 or at 0 it is clamped to 0.
    float sweep = -1 * (360 - animProgress);
    if (sweep > 0 || animProgress == 0) {
      sweep = 0;
    }
    canvas.drawArc(fullRect, startAngle, sweep, true, mPaint);
  }

  /**
   * 描画标签
   */
  private void drawLabels(Canvas canvas) {
    // Counts null entries too, so colors stay aligned with value positions.
    int index = 0;
    for (SliceLabel label : sliceLabels) {
      if (label != null) {
        String lable = label.valueText;
        // 绘制数值
        labelPaint.setColor(sliceColors[index]);
        canvas.drawText(lable, label.titlePoint.x, label.titlePoint.y,
                        labelPaint);
        // 绘制标签文字
        valuePaint.setColor(sliceColors[index]);
        canvas.drawText(label.labelText, label.valuePoint.x, label.valuePoint.y,
                        valuePaint);

        // createLabel stores exactly three points: the ring point, the elbow and the line end.
        Point start = label.points.get(0);
        Point middle = label.points.get(1);
        canvas.drawLine(start.x, start.y, middle.x, middle.y, labelPaint);
        Point end = label.points.get(2);
        canvas.drawLine(middle.x, middle.y, end.x, end.y, labelPaint);
      }
      index++;
    }
  }

  /**
   * Gives the point at the slice's middle angle and the given radius, truncated to ints; start 270
   * with sweep 108 uses 324°.
   */
  private Point midpointPoint(float startAngle, float sweepAngle,
                              float outerRadius) {
    // 根据起始角度以及周因长计算扇形中点坐标（包括在圆周中的坐标），半径以外圆计算
    float midpointAngle = (startAngle + startAngle + sweepAngle) / 2;
    float x = (float) (centerX + outerRadius * Math.cos(Math.toRadians(midpointAngle)));
    float y = (float) (centerY + outerRadius * Math.sin(Math.toRadians(midpointAngle)));
    return new Point(Float.valueOf(x).intValue(), Float.valueOf(y).intValue());
  }

  /**
   * sum is both the denominator of every share and the center caption; a null values array reuses
   * the previous one. labels needs an entry for every value, and each share is rounded to two
   * decimals of a percent before it becomes degrees.
   */
  public void setData(double[] values, double sum, String[] labels) {
    centerValue = PelviriaBusinessAwareFragment.formatMoney(sum);

    centerValuePaint.getTextBounds(centerValue, 0, centerValue.length(), centerValueBounds);

    if (values != null) {
      this.values = values;
    }
    int dataCount = this.values.length;

    float startAngle = PieView.this.startAngle;

    slicePaths.clear();

    sliceLabels.clear();

    fullCircle = false;

    for (int i = 0; i < dataCount; i++) {
      // With values {30, 70} and sum 100: 30.00% gives 108° and 70.00% gives 252°, spanning
      // 270–378 and 378–630. With {1, 2} and sum 3: 33.33% and 66.67% give 119.988° and 240.012°.
      double temp = this.values[i] / sum * 100;
      // 防止除数为0的情况
      if (Double.isInfinite(temp) || Double.isNaN(temp)) {
        temp = 0;
      }
      BigDecimal b = BigDecimal.valueOf(temp);
      // 100 表示百分比的基数
      // 360 表示饼状图的倍率
      float sweepAngle = (float) (b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 360 / 100);
      // A zero sweep stores null placeholders and leaves startAngle unchanged.
      if (sweepAngle != 0) {
        Path slicePath = createSlicePath(startAngle, sweepAngle);

        slicePaths.add(slicePath);

        SliceLabel sliceLabel = createLabel(this.values[i], startAngle, sweepAngle, labels[i]);

        sliceLabels.add(sliceLabel);

        // empty is only ever cleared, so a later call with all-zero data does not return to the
        // empty ring.
        if (empty) {
          empty = false;
        }

        // A share that rounds to 100.00% (99.999 out of 100) gives exactly 360. The loop stops,
        // later values get no path or label, and onDraw switches to the solid disk in this slice's
        // color.
        if (sweepAngle == 360) {
          fullCircle = true;
          backgroundPaint.setColor(sliceColors[i]);
          selectedLabel = labels[i];
          selectedIndex = i;
          break;
        }
      } else {
        sliceLabels.add(null);
        slicePaths.add(null);
      }
      startAngle += sweepAngle;
    }
    // 开启动画效果
    if (animProgress == -1 && animHandler != null) {
      // Starts only when attached and no reveal has completed.
      animHandler.sendEmptyMessage(0x00);
    }
  }

  /**
   * Traces an annular sector: start on the outer circle, follow the outer arc clockwise by the
   * sweep, go straight in to the inner circle at the end angle, follow the inner arc back by
   * −sweep, then close.
   */
  private Path createSlicePath(float startAngle, float sweepAngle) {
    Path slicePath = new Path();
    slicePath.moveTo(
      (float) (centerX + outerRadius * Math.cos(Math.toRadians(startAngle))),
      (float) (centerY + outerRadius * Math.sin(Math.toRadians(startAngle))));
    slicePath.arcTo(outerRect, startAngle, sweepAngle);// 绘制外圆弧
    slicePath
        .lineTo(
          (float) (centerX + innerRadius
                             * Math.cos(Math.toRadians(startAngle + sweepAngle))),
          (float) (centerY + innerRadius
                             * Math.sin(Math.toRadians(startAngle + sweepAngle))));
    slicePath.arcTo(innerRect, startAngle + sweepAngle, -sweepAngle);
    slicePath.close();
    return slicePath;
  }

  /**
   * Lays out one slice's leader and text from the quadrant of its middle angle, centering both
   * texts on the horizontal segment.
   */
  private SliceLabel createLabel(double d, float startAngle, float sweepAngle,
                                 String labelTxt) {
    SliceLabel label = new SliceLabel();
    List<Point> pnts = new ArrayList<Point>();
    // 箭头横线的终点
    Point end = new Point();
    // 数值文字的位置
    Point midLabel = new Point();
    // 标签文字的位置
    Point mid = new Point();

    Rect selectedValueBounds = new Rect();
    Rect selectedLabelBounds = new Rect();

    String valueText = String.valueOf(d);
    label.valueText = valueText;
    label.labelText = labelTxt;
    labelPaint.getTextBounds(valueText, 0, valueText.length(),
                             selectedValueBounds);

    valuePaint.getTextBounds(labelTxt, 0, labelTxt.length(), selectedLabelBounds);

    // startAngle is at least 270 and the sweep is not negative, so after % 360 the angle lies in
    // [0, 360).
    int midpointAngle = Float
        .valueOf((2 * startAngle + sweepAngle) / 2 % 360).intValue();
    // Canvas y grows downward: 1 is lower right (0–89°), 2 lower left, 3 upper left, 4 upper
    // right. For example, 324° gives 4 and runs right, while 144° gives 2 and runs left.
    int situation = midpointAngle / 90 + 1;
    Point o = midpointPoint(startAngle, sweepAngle, outerRadius);
    Point median = midpointPoint(startAngle, sweepAngle,
                                 outerRadius
                                 + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                                   18, metrics));

    int longLength = (selectedLabelBounds.width() > selectedValueBounds
        .width()) ? selectedLabelBounds.width() : selectedValueBounds
                          .width();
    // Slack between each text and the wider one; half of it centers that text.
    int marginLeftValue = longLength - selectedValueBounds.width();
    int marginLeftLabel = longLength - selectedLabelBounds.width();

    switch (situation) {
      case 1:// 第一象限
        // Right side: the segment runs from the elbow out to end.
        end.x = labelLength + median.x + longLength;
        end.y = median.y;
        midLabel.x = labelLength / 2 + median.x
                     + marginLeftValue / 2;
        midLabel.y = labelGap + selectedValueBounds.height() + median.y;
        mid.x = labelLength / 2 + median.x
                + marginLeftLabel / 2;
        mid.y = median.y - labelGap;
        break;
      case 2:// 第二象限
        // Left side: end lies left of the elbow, so the texts are centered from end.x instead.
        end.x = median.x - labelLength - longLength;
        end.y = median.y;
        midLabel.x = labelLength / 2 + end.x
                     + marginLeftValue / 2;
        midLabel.y = labelGap + selectedValueBounds.height() + median.y;
        mid.x = labelLength / 2 + end.x
                + marginLeftLabel / 2;
        mid.y = median.y - labelGap;
        break;
      case 3:// 第三象限
        end.x = median.x - labelLength - longLength;
        end.y = median.y;
        midLabel.x = labelLength / 2 + end.x
                     + marginLeftValue / 2;
        midLabel.y = labelGap + selectedValueBounds.height() + median.y;
        mid.x = labelLength / 2 + end.x
                + marginLeftLabel / 2;
        mid.y = median.y - labelGap;
        break;
      case 4:// 第四象限
        end.x = labelLength + median.x + longLength;
        end.y = median.y;
        midLabel.x = labelLength / 2 + median.x
                     + marginLeftValue / 2;
        midLabel.y = labelGap + selectedValueBounds.height() + median.y;
        mid.x = labelLength / 2 + median.x
                + marginLeftLabel / 2;
        mid.y = median.y - labelGap;
        break;
      default:
        break;
    }

    // drawLabels reads these by index 0, 1, 2 in this order.
    pnts.add(o);
    pnts.add(median);
    pnts.add(end);
    // titlePoint holds the number's position below the line and valuePoint the label's position
    // above it, matching how drawLabels uses them.
    label.titlePoint = midLabel;
    label.points = pnts;
    label.valuePoint = mid;
    return label;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec,
                           int heightMeasureSpec) {
    // Outer diameter plus topMargin above and below, which centers the ring vertically. At density
    // 2: 100 + 388 = 588 px.
    int targetHeight = topMargin * 2
                       + Float.valueOf(outerRect.height()).intValue();
    super.onMeasure(widthMeasureSpec, targetHeight);
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), targetHeight);
  }

  /**
   * Precomputed text and positions for one slice.
   */
  static class SliceLabel {
    public String valueText;
    public String labelText;
    public Point titlePoint;
    public Point valuePoint;
    public List<Point> points;
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    // Returns only the superclass state; the chart's data and progress are not saved here.
    LogUtil.debug(TAG, "onSaveInstanceState");
    return super.onSaveInstanceState();
  }
}
