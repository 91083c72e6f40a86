/*
 * Draws a donut chart of up to four shares of a money total, with a leader line and two labels per
 * share and the total in the centre. setPercent turns the percentages into ring-segment paths and
 * label layouts, then starts a reveal animation. A Handler created in onAttachedToWindow steps
 * angleSweep and invalidates the view on each step. onDraw reads that value to size a white mask
 * wedge and to decide when to show the centre text. A share of exactly 100% switches to a
 * full-ring mode with a single label under the circle. All sizes are dp values converted to pixels
 * once in init(), and the circle's position comes from the display metrics.
 */
package com.pelviria.android.v3.fragment.mine;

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
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import cn.melsanor.android.core.util.BuildUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PieView extends View {

	private DisplayMetrics mDisplayMetrics;

	private RectF mOuterRect;

	/**
	 * 外圆的半径
	 */
	private int mOuterRadius = 97;
	/**
	 * 内圆的半径
	 */
	private int mInnerRadius = 65;

	private Paint mEmptyPaint;
	private Paint mEmptyWhitePaint;
	private Paint mTextPaint;
	private Paint mTextTopPaint;

	/** 扇形的边框宽度 */
	private int mBorderWidth = 2;

	/**
	 * One entry per percentage index, with null for a zero share, so list index, colour index and
	 * mTextPositions index stay the same.
	 */
	private List<Path> mPath = new ArrayList<Path>();

	/**
	 * Index of the share that fills the whole ring; only meaningful while isFull is true.
	 */
	private int fullIndex;
	/**
	 * 画圆的中心点X
	 */
	private float mCenterX;

	/**
	 * 文字迁移的x坐标
	 */
	private int mDistanceX = 10;
	
	/**
	 * 底部比例文字和上部两个文字直接的空隙
	 */
	private int mTextPadding = 5;
	
	/**
	 * 原点距离控件的顶部距离
	 */
	private int mTopPadding = 50;
	private int mSmallTopPadding = 40;
	/**
	 *圆心除顶部Text文字大小
	 */
	private int mRealTextSize = 10;
	/**
	 * 中心点元显示文字
	 */
	private String mRealText = "今日净收益  (元) ";
	/**
	 * 中心点原显示文字大小
	 */
	private int mMoneySize = 30;
	
	private Rect mRealRect;
	private Rect mMoneyTextRect;
	/**
	 * 中心圆内上部的文字距离中点往上的距离
	 */
	private int textTopDistance = 13;
	/**
	 * 中心圆内底部文字距离中点往下的距离
	 */
	private int textBottomDistance = 15;
	private Paint mRealTextPaint;
	private Paint mRealMoneyTextPaint;

	/**
	 * 中心均为元
	 */
	private String mMoneyText = "0.0";

	/**
	 * 画圆的中心点Y
	 */
	private int mCenterY;
	/**
	 * 各部分所占的百分比
	 */
	private double[] mPercents;
	
	private int mTextBorder = 1;
	/**
	 * 比例文字大小
	 */
	private int mTextSize = 11;
	
	/**
	 * 上边文字的大小
	 */
	private int mTextTopSize = 13;

	/**
	 * Colours are picked by share index, so a percent array longer than four entries would index
	 * past this table.
	 */
	private final int[] mPaintColors = { 0xFFFD9645, 0xFFFFCA5B, 0xFF518DEE, 0xFFD35353 };

	/**
	 * Starts true and is cleared by setPercent only when it meets a non-zero share; while true,
	 * onDraw draws the plain grey ring.
	 */
	boolean isEmpty = true;

	/**
	 * 绘制扇形的画笔
	 */
	private Paint mPercentPaint;

	/**
	 * 开始画扇形的角度
	 */
	private int mStartSweep = 270;
	
	private RectF mInnerRect;
	
	/**
	 * 用于做蒙层的rect，要包含一个完整的圆
	 */
	private RectF mMaskRect;
	/**
	 * 初始为-1，用于触发初始化动画
	 */
	private volatile int angleSweep = -1;
	
	private static final int ANGLE_START = 0;
	private static final int ANGLE_UPDATE = 1;
	private static final int ANGLE_END = 2;
	
	private Handler mHandler;
	
	private static final String TAG = "PieView";
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// mHandler is created only here, so the first setPercent call, which posts ANGLE_START,
		// needs the view to be attached already.
		mHandler = new Handler()
		{
			@Override
			public void dispatchMessage(Message msg)
			{
				switch (msg.what)
				{

				// ANGLE_START resets the sweep and kicks off the self-reposting update loop.
				case ANGLE_START:
					angleSweep = 0;
					sendEmptyMessage(ANGLE_UPDATE);
					break;
				case ANGLE_UPDATE:
					// Messages are sent with no delay, so the animation advances as fast as the
					// message queue and redraws allow: 8°, 16°, … up to 360°, then 368° triggers
					// ANGLE_END.
					angleSweep += 8;
					if (angleSweep <= 360)
					{

						sendEmptyMessage(ANGLE_UPDATE);
					} else
					{
						sendEmptyMessage(ANGLE_END);
					}
					break;
				case ANGLE_END:
					// Ending at 0 rather than 360 both removes the mask and enables the centre
					// text in onDraw.
					angleSweep = 0;
					break;
				default:
					break;
				}
				// Runs for every message, so each animation step and the final reset produce a
				// redraw.
				invalidate();
			}
		};
		
		
	}
	
	
	
	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		mHandler.removeMessages(0);
		mHandler.removeMessages(1);
		mHandler.removeMessages(1);
		mHandler.removeMessages(2);
		mHandler.removeCallbacks(null);
	}
	
	static class TextPositionItem
	{
		/**
		 * 顶部的文字
		 */
		public String topText;
		
		/**
		 * 比例文字
		 */
		public String text;
		
		/**
		 * 各拆线点的顺序：1、弧上的点，2、拐点，3、终点
		 */
		public List<Point> lines;
		/**
		 * 顶部文字的字符串位置
		 */
		public Point topTextPosition;
		/**
		 * 比例文字的字符串位置
		 */
		public Point textPosition;
	}
	
	

	private List<TextPositionItem> mTextPositions = new ArrayList<TextPositionItem>();
	
	private boolean isFull = false;
	public PieView(Context context) {
		this(context, null);
	}

	public PieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PieView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
		if (BuildUtil.hasHoneycomb()) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	private String fullText;
	
	private void init() {

		// Initialisation order matters: the radii are converted before initCenter uses
		// mOuterRadius, and the centre is fixed before the outer, inner and mask rectangles are
		// built from it.
		mDisplayMetrics = getResources().getDisplayMetrics();
		
		mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mEmptyPaint.setStyle(Paint.Style.FILL);
		mEmptyPaint.setColor(Color.parseColor("#E7EAED"));
		
		
		
		mEmptyWhitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mEmptyWhitePaint.setColor(Color.WHITE);
		
		
		mRealTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRealTextSize= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mRealTextSize, mDisplayMetrics);
		mRealTextPaint.setTextSize(mRealTextSize);
		mRealTextPaint.setColor(Color.parseColor("#9B9B9B"));
		
		
		mRealMoneyTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mMoneySize= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mMoneySize, mDisplayMetrics);
		mRealMoneyTextPaint.setTextSize(mMoneySize);
		
		
		
		
		mRealRect = new Rect();
		mMoneyTextRect= new Rect();
		// The label bounds are measured once here because mRealText never changes; the money
		// bounds are measured in setPercent.
		mRealTextPaint.getTextBounds(mRealText, 0, mRealText.length(), mRealRect);
		
		
		textTopDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textTopDistance, mDisplayMetrics);
		textBottomDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textBottomDistance, mDisplayMetrics);
		initOuterCircle();
		initCenter();
		initOuterCircleRect();
		initInnerCircle();
		initInnerCircleRect();
		initMaskRect();
		mDistanceX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) mDistanceX, mDisplayMetrics);
		mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) mTextPadding, mDisplayMetrics);
		initPercentPaint();
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextBorder = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) mTextBorder,
				mDisplayMetrics);
		mTextPaint.setStrokeWidth(mTextBorder);
		mTextSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) mTextSize,
				mDisplayMetrics);
		mTextPaint.setTextSize(mTextSize);
		
		
		
		
		mTextTopPaint = new Paint();
		mTextTopPaint.setAntiAlias(true);
		
		mTextTopSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) mTextTopSize,
				mDisplayMetrics);
		mTextTopPaint.setTextSize(mTextTopSize);
	}

	

	private void initOuterCircle() {
		mOuterRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) mOuterRadius,
				mDisplayMetrics);

	}
	
	private void initInnerCircleRect() {

		mInnerRect = new RectF();
		float left = mCenterX - mInnerRadius;
		float top = mCenterY - mInnerRadius;
		float right = mCenterX + mInnerRadius;
		float bottom = mCenterY + mInnerRadius;
		mInnerRect.set(left, top, right, bottom);
	}
	
	private void initInnerCircle() {
		mInnerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) mInnerRadius,
				mDisplayMetrics);

	}
	
	private void initOuterCircleRect() {

		mOuterRect = new RectF();
		float left = mCenterX - mOuterRadius;
		float top = mCenterY - mOuterRadius;
		float right = mCenterX + mOuterRadius;
		float bottom = mCenterY + mOuterRadius;
		mOuterRect.set(left, top, right, bottom);
	}

	private void initCenter() {

		// Screens with density below 2 use the 40dp top padding instead of 50dp.
		if (mDisplayMetrics.density < 2) {
			mTopPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) mSmallTopPadding,
					mDisplayMetrics);
		} else {
			mTopPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) mTopPadding,
					mDisplayMetrics);
		}
		// The centre is half the display width, not the view's measured width.
		mCenterX = mDisplayMetrics.widthPixels / 2;

		// Example at density 2: outer radius 194px plus top padding 100px puts the centre 294px
		// below the view's top.
		mCenterY = mOuterRadius + mTopPadding;
	}

	private void initPercentPaint() {
		mPercentPaint = new Paint();
		mPercentPaint.setAntiAlias(true);
		mPercentPaint.setStyle(Paint.Style.FILL);
		mBorderWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) mBorderWidth,
				mDisplayMetrics);
		mPercentPaint.setStrokeWidth(mBorderWidth);
	}

	/**
	 * 用于做蒙板用的rect
	 */
	private void initMaskRect() {
		mMaskRect = new RectF();
		// Spans 0..2·centre on both axes, so it is centred on the pie, and its half-height exceeds
		// the outer radius by mTopPadding, which lets the white wedge hide the whole ring.
		mMaskRect.set(0, 0, mCenterX * 2, mCenterY * 2);

		
	}
	
	
	
	@Override
	protected void onDraw(Canvas canvas) {

		// The grey outer and white inner discs form the ring whenever there is no data or a single
		// 100% share; in the second case mEmptyPaint already carries that share's colour.
		if (isEmpty || isFull) {

			canvas.drawCircle(mCenterX, mCenterY, mOuterRadius, mEmptyPaint);
			
			canvas.drawCircle(mCenterX, mCenterY, mInnerRadius, mEmptyWhitePaint);
			
			if (isFull)
			{
				
				Double currentMoney = mPercents[fullIndex];
				
				//获取金额
				Double realMoney = currentMoney * Double.parseDouble(mMoneyText) / 100;
				BigDecimal b = new BigDecimal(realMoney);
				String showText = String.valueOf(b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());	
				float textPositionX = mCenterX;
				// The label anchors at the bottom point of the outer circle, because no slice
				// midpoint exists for a full ring.
				float textPositionY = mCenterY + mOuterRadius;
				
				mTextTopPaint.setColor(mPaintColors[fullIndex]);
				mTextPaint.setColor(mPaintColors[fullIndex]);
				
				//文字相对第一个拆线的高度
				int textHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 18,
						mDisplayMetrics);
				
				
				Rect topRect = new Rect();
				Rect textRect = new Rect();
				mTextTopPaint.getTextBounds(fullText, 0, fullText.length(), topRect);
				mTextPaint.getTextBounds(showText, 0, showText.length(), textRect);
				int realWidth = 0;
				// The wider of the two strings sets the horizontal leader length, so both labels
				// fit above and below the same line.
				if (topRect.width() > textRect.width())
				{
					realWidth = topRect.width();
				}else {
					realWidth = textRect.width();
				}
				
				// The leader drops 18dp straight down, then runs right for the label width plus
				// mDistanceX.
				canvas.drawLine(textPositionX, textPositionY, textPositionX, textPositionY + textHeight, mTextPaint);
				canvas.drawLine(textPositionX,textPositionY + textHeight, textPositionX + realWidth + mDistanceX, textPositionY + textHeight, mTextPaint);
				
				int horizontalTextOffset = realWidth - textRect.width();
				int horizontalTopTextOffset = realWidth - topRect.width();
				
				// Each label is shifted by half of the width difference so that the narrower
				// string is centred over the wider one.
				float centerTextX = textPositionX + mDistanceX / 2  +horizontalTextOffset / 2;
				float centerTextY = textPositionY + textHeight + mTextPadding + textRect.height();
				
				
				float centerTopTextX = textPositionX + mDistanceX / 2  +horizontalTopTextOffset / 2;
				float centerTopTextY = textPositionY + textHeight - mTextPadding;
				
				
				canvas.drawText(fullText, centerTopTextX,centerTopTextY, mTextTopPaint);
				canvas.drawText(showText, centerTextX,centerTextY, mTextPaint);
			}

			
			
        }else
        {
        	drawPercent(canvas);
			drawPercentText(canvas);
        }
		
		// The centre caption and amount appear only once the animation has ended or reset; during
		// the sweep and before any data, angleSweep is not 0.
		if (angleSweep == 0)
		{
			//绘制中心内的文字
			canvas.drawText(mRealText,mCenterX - mRealRect.width() / 2,mCenterY - textTopDistance, mRealTextPaint);
			canvas.drawText(mMoneyText,mCenterX - mMoneyTextRect.width() / 2,mCenterY + textBottomDistance,mRealMoneyTextPaint);
		}
		 
		// The mask is drawn last so that it covers segments, leaders and labels alike.
		drawMaskLayer(canvas);
	}

	/**
	 * @param canvas
	 */
	private void drawPercent(Canvas canvas) {
		int len = mPath.size();
			for(int i=0;i<len;i++){
				if(mPath.get(i) != null){
					mPercentPaint.setColor(mPaintColors[i]);
					// Each segment is filled in its colour, then stroked in white with
					// mBorderWidth, so neighbouring slices are separated by a white seam. The
					// style is set back to FILL on each pass.
					mPercentPaint.setStyle(Paint.Style.FILL);
					canvas.drawPath(mPath.get(i), mPercentPaint);
					mPercentPaint.setStyle(Paint.Style.STROKE);
					mPercentPaint.setColor(Color.WHITE);
					canvas.drawPath(mPath.get(i), mPercentPaint);
				}
			}
	}
	
	private void drawMaskLayer(Canvas canvas)
	{
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		// Example: angleSweep 80 gives -280, a white wedge running counter-clockwise from the top
		// that leaves 80° clockwise from the top visible. -1 gives -361, covering the whole
		// circle. 368 gives a positive 8, which is clamped to 0.
		float currentAngle = -1 * (360 - angleSweep);
		if (currentAngle > 0 || angleSweep == 0)
		{
			currentAngle = 0;
		}
		
		canvas.drawArc(mMaskRect, mStartSweep, currentAngle, true, paint);
	}

	/**
	 * 画百分比文字
	 * */
	private void drawPercentText(Canvas canvas){
		// index advances for null placeholders too, keeping the colour aligned with the share's
		// position.
		int index = 0;
		Iterator<TextPositionItem> itemIterator = mTextPositions.iterator();
		
		while (itemIterator.hasNext())
		{
			TextPositionItem item = itemIterator.next();
			
			if (item != null)
			{
				String showText = item.text;
				mTextPaint.setColor(mPaintColors[index]);
				canvas.drawText(showText, item.textPosition.x, item.textPosition.y, mTextPaint);
				
				mTextTopPaint.setColor(mPaintColors[index]);
				canvas.drawText(item.topText, item.topTextPosition.x, item.topTextPosition.y, mTextTopPaint);
				
				// The points are used in the order arc point, elbow, end of the horizontal run, as
				// laid down by buildTextPosition.
				Point point1 = item.lines.get(0);
				Point point2 = item.lines.get(1);
				canvas.drawLine(point1.x, point1.y, point2.x, point2.y, mTextPaint);
				Point point3 = item.lines.get(2);
				canvas.drawLine(point2.x, point2.y, point3.x, point3.y, mTextPaint);
			}
			
			index++;
			
		}
	}
	
	/**
	 * 计算扇形中间角度上、距离圆心radius的点
	 */
	private Point getArcCenterPoint(float startSweep , float sweepAngle, float radius) {
		float startAngle = startSweep;
		float endAngle = startSweep + sweepAngle;
		// Angles are in degrees clockwise from 3 o'clock, with y pointing down. For example, start
		// 270 and sweep 90 give a mid angle of 315, up and to the right of the centre; the
		// coordinates are truncated to ints.
		float arcAngle = (startAngle + endAngle) / 2.0f;
		float x = (float) (mCenterX + (radius) * Math.cos(Math.toRadians(arcAngle)));
		float y = (float) (mCenterY + (radius) * Math.sin(Math.toRadians(arcAngle)));
		return new Point(Float.valueOf(x).intValue(), Float.valueOf(y).intValue());
	}
	
	/**
	 * 将百分比设置给饼图
	 * 
	 * @param
	 *            percent 各个占用比例
	 * */	
	public void setPercent(double[] percent,String moneyText,String[] dataText){
		
		mMoneyText = moneyText;
		//数据大的时候居中计算要把文字宽度算进去
		mRealMoneyTextPaint.getTextBounds(moneyText, 0, moneyText.length(), mMoneyTextRect);
		// A null array keeps the previous percentages, so the very first call must pass a non-null
		// one.
		if(percent!=null){
			mPercents = percent;
		}
		int len = mPercents.length;
		float start = mStartSweep;
		mPath.clear();
		mTextPositions.clear();
		isFull = false;
		// The grey is restored before the loop, because a previous full-ring call may have
		// recoloured this paint.
		mEmptyPaint.setColor(Color.parseColor("#E7EAED"));
		for (int i = 0; i < len; i++) {
			
			// A percentage maps linearly to degrees: 25 gives 90°, and 100 gives exactly 360°,
			// which selects full-ring mode.
			float sweep = (float) ((mPercents[i] * 360) / 100);
			if (sweep != 0) {
				Path p = createPercentPath(start, sweep);
				mPath.add(p);
				Double showPercent = Double.valueOf(mPercents[i]);
				TextPositionItem item = buildTextPosition(showPercent , start,sweep,dataText[i]);
				mTextPositions.add(item);
				isEmpty = false;
				
				if (sweep == 360)
				{
					isFull = true;
					mEmptyPaint.setColor(mPaintColors[i]);
					fullText = dataText[i];
					fullIndex = i;
					// Later shares are skipped, leaving mPath and mTextPositions shorter than the
					// percent array.
					break;
				}
			}else
			{
				// Placeholders keep later shares on their own colour index.
				mTextPositions.add(null);
				mPath.add(null);
			}
			// Shares are laid end to end clockwise from the top, so the start angle can run past
			// 360.
			start += sweep;
			
			
			
		}
		
		
		// The reveal animation runs only on the first call; later calls just rebuild the geometry
		// and rely on the animation's redraws or a later invalidate.
		if (angleSweep == -1)
		{
			mHandler.sendEmptyMessage(ANGLE_START);	
		}
		
		
		
	}
	
	/**
	 * 根据起始角度和扇形角度创建对应的扇环路径
	 * 
	 * @param startDegree
	 *            起始角度
	 * @param sweepDegree
	 *            扇形角度
	 * @return 扇环的路径
	 */
	private Path createPercentPath(float startDegree, float sweepDegree) {

		Path path = new Path();

		// The path starts on the outer circle at the start angle, follows the outer arc, crosses
		// to the inner circle at the end angle, returns along the inner arc and closes, which
		// makes one ring segment.
		float startX = (float) (mCenterX + (mOuterRadius) * Math.cos(Math.toRadians(startDegree)));
		float startY = (float) (mCenterY + (mOuterRadius) * Math.sin(Math.toRadians(startDegree)));

		 
		 path.moveTo(startX, startY);
		 path.arcTo(mOuterRect, startDegree, sweepDegree);
		 float endX = (float)(mCenterX + (mInnerRadius) * Math.cos(Math.toRadians(startDegree + sweepDegree)));
		 float endY = (float)(mCenterY + (mInnerRadius) * Math.sin(Math.toRadians(startDegree + sweepDegree)));
		 path.lineTo(endX, endY);
		 // The negative sweep walks the inner arc backwards so the outline stays continuous.
		 path.arcTo(mInnerRect, startDegree + sweepDegree, -sweepDegree);
		 path.close();

		return path;
	}
	
	private TextPositionItem buildTextPosition(Double percent,float startSweep,float sweep,String topText){
		TextPositionItem item = new TextPositionItem();
		
		List<Point> linePoints = new ArrayList<Point>();
		
		Point point3 = new Point();
		Point textPosition = new Point();
		
		Point topTextPoint = new Point();
		
		Rect textRect = new Rect();
		Rect topTextRect = new Rect();
		Double money = Double.parseDouble(mMoneyText);
		
		//获取金额
		Double realMoney = money * percent / 100;
		BigDecimal b = new BigDecimal(realMoney);
		String showText = String.valueOf(b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		item.text = showText;
		item.topText = topText;
		mTextPaint.getTextBounds(showText, 0, showText.length(), textRect);
		mTextTopPaint.getTextBounds(topText, 0, topText.length(), topTextRect);
		//结束点的X坐标
		int endX = 0;
		//文字距离圆相对的高度
		int textTopHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 18,
				mDisplayMetrics);
		// Taking the mid angle modulo 360 folds starts past 360 back into range. For example,
		// (450+540)/2 = 495 becomes 135, which is quadrant 2.
		float c = (startSweep + startSweep+sweep) / 2 % 360;
		// With y pointing down, quadrant 1 is bottom-right, 2 bottom-left, 3 top-left and 4
		// top-right.
		int quadrant = Float.valueOf(c).intValue() / 90 + 1;
		Point point1 = getArcCenterPoint(startSweep, sweep , mOuterRadius);
		// The elbow lies on the same radial line as point1, 18dp farther out.
		Point point2 = getArcCenterPoint(startSweep, sweep , mOuterRadius + textTopHeight);
		
		
		int realWidth = 0;
		if (topTextRect.width() > textRect.width())
		{
			realWidth = topTextRect.width();
		}else {
			realWidth = textRect.width();
		}
		
		int topOffsetX = realWidth - topTextRect.width();
		int textOffsetX = realWidth - textRect.width();
		// Right-hand quadrants (1 and 4) extend the leader to the right of the elbow with labels
		// starting at the elbow. Left-hand quadrants (2 and 3) extend it left and start the labels
		// at its far end.
		switch (quadrant) {
		case 1:
			endX = point2.x + mDistanceX + realWidth;
			point3.x = endX;
			point3.y = point2.y;
			
			topTextPoint.x = point2.x + mDistanceX / 2 + topOffsetX/2;
			// The top label's baseline sits mTextPadding above the horizontal leader; the amount
			// sits below by the padding plus its own height.
			topTextPoint.y = point2.y - mTextPadding;
			
			textPosition.x = point2.x + mDistanceX / 2 + textOffsetX/2;
			textPosition.y = point2.y + mTextPadding + textRect.height();
			break;
		case 2:
			endX = point2.x - mDistanceX - realWidth;
			point3.x = endX;
			point3.y = point2.y;
			
			
			topTextPoint.x = endX + mDistanceX / 2 + topOffsetX/2;
			topTextPoint.y = point2.y - mTextPadding;
			
			textPosition.x = endX + mDistanceX / 2 + textOffsetX/2;
			textPosition.y = point2.y + mTextPadding + textRect.height();
			break;
		case 3:

			endX = point2.x - mDistanceX - realWidth;
			point3.x = endX;
			point3.y = point2.y;
			
			
			topTextPoint.x = endX + mDistanceX / 2 + topOffsetX/2;
			topTextPoint.y = point2.y - mTextPadding;
			
			textPosition.x = endX + mDistanceX / 2 + textOffsetX/2;
			textPosition.y = point2.y + mTextPadding + textRect.height();
			break;
		case 4:

			endX = point2.x + mDistanceX + realWidth;
			point3.x = endX;
			point3.y = point2.y;
			topTextPoint.x = point2.x + mDistanceX / 2 + topOffsetX/2;
			topTextPoint.y = point2.y - mTextPadding;
			
			textPosition.x = point2.x + mDistanceX / 2 + textOffsetX/2;
			textPosition.y = point2.y + mTextPadding + textRect.height();
			break;
		default:
			break;
		}
		linePoints.add(point1);
		linePoints.add(point2);
		linePoints.add(point3);
		
		item.textPosition = textPosition;
		item.lines = linePoints;
		item.topTextPosition = topTextPoint;
		return item;
	}

	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measureHeight = 0;
		// Height is the outer diameter plus twice the top padding, ignoring heightMeasureSpec.
		// Example at density 2: 388 + 200 = 588px.
		measureHeight = Float.valueOf(mOuterRect.height()).intValue();
		measureHeight += mTopPadding * 2;
		super.onMeasure(widthMeasureSpec, measureHeight);
		this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measureHeight);
		
		
	}
	
	@Override
	protected Parcelable onSaveInstanceState()
	{
		Log.d(TAG, "onSaveInstanceState");
		return super.onSaveInstanceState();
		
	}
}
