/*
 * Draws a ring chart. Each SectorData becomes a band segment spanning its ratio times 360 degrees,
 * and the segments follow each other clockwise from the 3 o'clock position. The first entry's
 * label is shown under a fixed caption in the middle, and a thin circle in the first entry's color
 * surrounds the ring. onDraw recomputes the center and the bounding rectangles from the current
 * width, then draws the segments, the text and the outer circle in that order. The center sits at
 * half the width on both axes.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

import java.util.ArrayList;

/**
 * 环形图
 */
public class SectorRoundView extends View {
	/**
	 * Also sets the size the view asks for when its size is not given exactly.
	 */
	private final static int DEFAULT_OUTER_RADIUS = UiUtils.dpToPx(79);
	ArrayList<SectorData> sectors = new ArrayList<SectorData>();
	private RectF outerRect;
	private int outerRadius = DEFAULT_OUTER_RADIUS;
	private int centerY;
	private float centerX;
	private Paint sectorPaint;
	private RectF innerRect;
	/**
	 * Segments fill the band between innerRadius and outerRadius, and the area inside innerRadius
	 * is left undrawn except in the full-circle case.
	 */
	int innerRadius = UiUtils.dpToPx(64);

	private Paint fillPaint;
	private Paint textPaint;
	float textTop;
	float textBottom;

	int measuredWidth;
	int measuredHeight;

	int halfWidth;
	int textY;

	/**
	 * Given in dp; initSectorPaint converts it to pixels, e.g. 6 px at density 3, for the
	 * separator stroke.
	 */
	private int strokeWidth=2;

	private DisplayMetrics displayMetrics;

	public SectorRoundView(Context context) {
		super(context);
		init(context);
	}

	public SectorRoundView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SectorRoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);

		textPaint = new Paint();
		textPaint.setColor(UiUtils.getColor(R.color.text_b));
		textPaint.setTextSize(UiUtils.dpToPx(15));
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);

		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		textTop = fontMetrics.top;
		textBottom = fontMetrics.bottom;

		// Must be set before initSectorPaint, which uses it for the dp conversion.
		displayMetrics = getResources().getDisplayMetrics();
		initSectorPaint();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// An exact size is used as given; otherwise the size is the ring's diameter plus padding,
		// capped by an AT_MOST limit, e.g. a radius of 237 px with 10 px of padding on each side
		// gives 494.
		if (widthMode == MeasureSpec.EXACTLY) {
			measuredWidth = width;
		} else {
			measuredWidth = outerRadius * 2 + getPaddingLeft() + getPaddingRight();
			if (widthMode == MeasureSpec.AT_MOST) {
				measuredWidth = Math.min(measuredWidth, width);
			}
		}
		if (heightMode == MeasureSpec.EXACTLY) {
			measuredHeight = height;
		} else {
			measuredHeight = outerRadius * 2 + getPaddingTop() + getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST) {
				measuredHeight = Math.min(measuredHeight, height);
			}
		}
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		halfWidth = getWidth() / 2;
		updateCenter();
		updateOuterRect();
		updateInnerRect();
		drawSectors(canvas);
		drawTotal(canvas);
		drawOuterRing(canvas);
	}

	/*总金额文字绘制*/
	private void drawTotal(Canvas canvas) {
		if (sectors == null||sectors.size()==0) return;
		// fontMetrics.top is negative and bottom positive, so subtracting their half-sum centers
		// the text's extent on halfWidth; the caption is then drawn 10dp above and the label 8dp
		// below.
		textY = (int) (halfWidth - textTop/2 - textBottom/2);
		canvas.drawText("总金额(元)", halfWidth, textY-UiUtils.dpToPx(10), textPaint);
		// Labels longer than 11 characters switch textPaint to a 12dp size.
		if (sectors.get(0).getLabel().length()>11) {
			textPaint.setTextSize(UiUtils.dpToPx(12));
			canvas.drawText(sectors.get(0).getLabel(), halfWidth, textY + UiUtils.dpToPx(8), textPaint);
		} else {
			canvas.drawText(sectors.get(0).getLabel(), halfWidth, textY + UiUtils.dpToPx(8), textPaint);
		}
	}

	/*外环圆绘制*/
	private void drawOuterRing(Canvas canvas) {
		if (sectors == null||sectors.size()==0) return;
		fillPaint.setColor(sectors.get(0).getColor());
		fillPaint.setStyle(Paint.Style.STROKE);
		fillPaint.setStrokeWidth(2f);
		// Drawn 4dp outside the default outer radius with a 2 px stroke.
		canvas.drawCircle(halfWidth, halfWidth, DEFAULT_OUTER_RADIUS + UiUtils.dpToPx(4), fillPaint);
	}

	/*扇形绘制*/
	private void drawSectors(Canvas canvas) {
		float startAngle = 0;
		// startAngle adds up the earlier sweeps, and entries are skipped once it passes 360; e.g.
		// ratios 0.25 and 0.75 give segments 0-90 and 90-360.
		for (int i = 0; (sectors != null) && (startAngle <= 360) && (i < sectors.size()); startAngle += sectors.get(i).getSweepAngle(),i++) {
			SectorData sectorData = sectors.get(i);
			float sweepAngle = sectorData.getSweepAngle();
			//全圆
			if (startAngle == 0 && sweepAngle == 360) {
				sectorPaint.setColor(sectorData.getColor());
				sectorPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(centerX, centerY, outerRadius, sectorPaint);
				// 中心填充
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setColor(UiUtils.getColor(R.color.color_f0f0f0));
				canvas.drawCircle(centerX, centerY, innerRadius, paint);
			} else {
				Path sectorPath = buildSectorPath(startAngle, sectorData.getSweepAngle());
				//填充
				sectorPaint.setColor(sectorData.getColor());
				sectorPaint.setStyle(Paint.Style.FILL);
				canvas.drawPath(sectorPath, sectorPaint);
				//描边
				sectorPaint.setStyle(Paint.Style.STROKE);
				sectorPaint.setColor(UiUtils.getColor(R.color.color_f0f0f0));
				canvas.drawPath(sectorPath, sectorPaint);
			}
		}
	}

	private Path buildSectorPath(float startAngle, float sweepAngle) {
		Path path = new Path();
		// With y pointing down, x = cx + r cos(a) and y = cy + r sin(a) make angles grow
		// clockwise; e.g. 90 degrees lands directly below the center.
		float startX = (float) (centerX + outerRadius * Math.cos(Math.toRadians(startAngle)));
		float startY = (float) (centerY + outerRadius * Math.sin(Math.toRadians(startAngle)));
		path.moveTo(startX, startY);
		path.arcTo(outerRect, startAngle, sweepAngle);
		float endX = (float) (centerX + innerRadius * Math.cos(Math.toRadians(startAngle + sweepAngle)));
		float endY = (float) (centerY + innerRadius * Math.sin(Math.toRadians(startAngle + sweepAngle)));
		path.lineTo(endX, endY);
		// The negative sweep traces the inner arc back to the start angle, and close joins it to
		// the outer arc's start.
		path.arcTo(innerRect, startAngle + sweepAngle, -sweepAngle);
		path.close();
		return path;
	}

	private void updateInnerRect() {
		// Rebuilt on each draw so it follows the current width.
		innerRect = new RectF();
		float left = centerX - innerRadius;
		float top = centerY - innerRadius;
		float right = centerX + innerRadius;
		float bottom = centerY + innerRadius;
		innerRect.set(left, top, right, bottom);
	}

	private void updateOuterRect() {
		outerRect = new RectF();
		float left = centerX - outerRadius;
		float top = centerY - outerRadius;
		float right = centerX + outerRadius;
		float bottom = centerY + outerRadius;
		outerRect.set(left, top, right, bottom);
	}

	private void updateCenter() {
		centerX = (float) halfWidth;
		centerY = halfWidth;
	}

	private void initSectorPaint() {
		sectorPaint = new Paint();
		sectorPaint.setAntiAlias(true);
		sectorPaint.setStyle(Paint.Style.FILL);
		strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, displayMetrics);
		sectorPaint.setStrokeWidth(strokeWidth);
	}

	public void setData(ArrayList<SectorData> sectors) {
		// Entries are copied into this view's own list, so later changes to the caller's list do
		// not affect drawing.
		this.sectors.clear();
		this.sectors.addAll(sectors);
		invalidate();
	}


	public static class SectorData {
		private int color;
		private float ratio;
		private String label;

		public int getColor() {
			return color;
		}

		public void setColor(int color) {
			this.color = color;
		}

		public float getRatio() {
			return ratio;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label =label;
		}

		public float getSweepAngle() {
			// E.g. a ratio of 0.25 gives 90 degrees.
			return ratio * 360;
		}

		public void setRatio(float ratio) {
			this.ratio = ratio;
		}
	}
}
