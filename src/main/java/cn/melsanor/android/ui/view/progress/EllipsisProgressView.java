/*
 * Draws a row of round dots where one dot at a time takes the foreground colour, cycling from left
 * to right. Once progress mode is enabled, it instead draws a horizontal bar filled to the
 * progress set through ProgressAware. Attaching to a window creates a repeating one-second
 * animation. Each dot-mode draw reads the highlighted index from it and invalidates again, so the
 * drawing itself drives the cycle. An exact measured height fixes the width so the dots fit edge
 * to edge.
 */
package cn.melsanor.android.ui.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * 省略号样式的ProgressView
 * @see ProgressAware
 * */
public class EllipsisProgressView extends View implements ProgressAware{

	private int dotsNum = 3;		//圆点的个数
	private int colorForeground = 0xff66ccff;
	private int colorBackground = 0x6666ccff;
	
	/**
	 * The two rectangles below are non-null exactly while this is true, which is the only time
	 * onDraw uses them.
	 */
	private boolean showProgressPercent = false;		//打开进度条模式所占比例
	private RectF mHighlightRectF = null;
	private RectF mBackgroundRectF = null;
	
	private float cx,cy;
	private float radius;
	private Paint paint;
	private EllipsisAnimation ellipsisAnimation = null;
	
	private float mProgress =0f;
	
	public EllipsisProgressView(Context context) {
		super(context);
		init();
	}

	public EllipsisProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public EllipsisProgressView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * setColor replaces the colours declared in the fields, so a new view starts with this default
	 * pair.
	 */
	private void init()
	{
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(colorForeground);
		
		//默认颜色
		setColor(0xff3984c5, 0x6615456f);
	}
	
	/** 打开进度条模式 */
	public void enableProgressPercent()
	{
		if(!showProgressPercent)
		{
			showProgressPercent = true;
			mHighlightRectF = new RectF();
			mBackgroundRectF = new RectF();
			invalidate();
		}
	}
	
	/** 关闭进度条模式 */
	public void disableProgressPercent()
	{
		if(showProgressPercent)
		{
			showProgressPercent = false;
			mHighlightRectF = null;
			mBackgroundRectF = null;
			invalidate();
		}
	}
	
	/** 设置点的个数
	 * @param num 点的个数，至少为两个
	 * */
	public void setDotsNum(int num)
	{
		// Counts below 2 are ignored and the current count is kept.
		if(!(dotsNum == num) && num >= 2)
		{
			this.dotsNum = num;
		}
	}
	
	/** 设置颜色
	 * @param foreground 前景色（也就是显示你的动画的地方）
	 * @param background 背景色（也就是不显示你的动画的地方）
	 */
	public void setColor(int foreground,int background)
	{
		this.colorForeground = foreground;
		this.colorBackground = background;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(!showProgressPercent)
		{
			// Each dot's diameter equals the view height, and centres are 3 radii apart, leaving a
			// one-radius gap. For height 20 with 3 dots: radius 10, centres at 10, 40 and 70.
			radius = getHeight()/2f;
			int highlight = -1;   //the index of the highlighted dot
			
			// Stays false until the animation exists; highlight -1 matches no index, so every dot
			// keeps the background colour and no redraw is scheduled.
			boolean haveNext = false;
			long transformationTime = getDrawingTime();
			if(ellipsisAnimation != null)
			{
				if(ellipsisAnimation.getTransformation(transformationTime, null))
				{
					haveNext = true;
					highlight = ellipsisAnimation.getHighlightIndex();
				}
			}
			for (int i = 0; i < dotsNum; i++) {
				cx = radius+3*radius*i;
				cy = radius;
				if(i==highlight)
				{
					paint.setColor(colorForeground);
					canvas.drawCircle(cx, cy, radius, paint);
				}else{
					paint.setColor(colorBackground);
					canvas.drawCircle(cx, cy, radius, paint);
				}
			}
			// This request for another frame is what advances the highlight; without it the dots
			// change only when something else invalidates the view.
			if(haveNext)
			{
				invalidate() ;
			}
		}else{
			mBackgroundRectF.set(0f, 0f, getWidth(), getHeight());
			paint.setColor(colorBackground);
	    	canvas.drawRect(mBackgroundRectF, paint);
	    	
	    	// Drawn over the full background, it covers the left fraction: width 200 at progress
	    	// 0.25 spans 0 to 50.
	    	mHighlightRectF.set(0f, 0f, getWidth()*mProgress, getHeight());
	    	paint.setColor(colorForeground);
	    	canvas.drawRect(mHighlightRectF, paint);
		}
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	
    	if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY){
    		//限制高度
    		int height = MeasureSpec.getSize(heightMeasureSpec);
    		// The width is (3n-1) radii: n diameters plus n-1 one-radius gaps. For 3 dots at
    		// height 20 that is 8/2*20 = 80, the last dot's right edge (70+10).
    		int width = (int) (((dotsNum*3)-1)/2f*height);
    		setMeasuredDimension(width, height);
    	}else{
    		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	}
    }
	
	@Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
	
	void startAnimation(){
		if(ellipsisAnimation == null){
			ellipsisAnimation = new EllipsisAnimation();
			ellipsisAnimation.setDuration(1000);
			ellipsisAnimation.setRepeatCount(Animation.INFINITE);
			ellipsisAnimation.setRepeatMode(Animation.RESTART);
			ellipsisAnimation.setInterpolator(new LinearInterpolator());
			// -1 is Animation.START_ON_FIRST_FRAME, so timing begins at the first
			// getTransformation call in onDraw.
			ellipsisAnimation.setStartTime(-1);
			invalidate();
		}
	}
	
	class EllipsisAnimation extends Animation{
    	
    	public EllipsisAnimation() {
			super();
		}

		private int highlightIndex = 0;
    	private float delta = 1f;
    	
    	public int getHighlightIndex() {
			return highlightIndex;
		}
    	
    	@Override
    	protected void applyTransformation(float interpolatedTime,
    			Transformation t) {
    		// Each dot owns an equal 1/n slice of the interpolated time. With 3 dots, t = 0.5
    		// gives 1.5, so index 1; t = 1.0 gives 3, which is folded back to 0.
    		delta = 1f/dotsNum;
    		highlightIndex = (int) (interpolatedTime/delta);
    		if(highlightIndex >= dotsNum){
    			highlightIndex = 0;
    		}
    	}
    }
	
	
	/**
	 * 设置进度
	 * @param progress 状态范围为 0～1
	 */
	@Override
	public void setProgress(float progress) 
	{
		// Clamping into 0..1 keeps the bar between empty and the full view width.
		if(progress < 0)
		{
			mProgress = 0f;
		}else if(progress > 1){
			mProgress = 1f;
		}else{
			mProgress = progress;
		}
		invalidate();
	}

}
