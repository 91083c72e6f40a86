/*
 * Fills a bar of one colour from the left edge across the progress fraction of the width, and
 * redraws on every setProgress call. Progress starts at one half.
 */
package cn.melsanor.android.ui.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SolidColorProgressView extends View implements ProgressAware {

	private int mProgressColor = 0xff66ccff;
	private float mProgress = 0.5f;
	private RectF mRectF = null;
	/**需要画的画笔*/
	private Paint mPaint = null;
	
	public SolidColorProgressView(Context context) {
		super(context);
		init();
	}

	public SolidColorProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SolidColorProgressView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		mRectF = new RectF();
		mPaint = new Paint();
		mPaint.setColor(mProgressColor);
	}
	
	public void setProgressColor(int color)
	{
		mProgressColor = color;
		mPaint.setColor(mProgressColor);
	}
	
	/**
	 * 设置进度
	 * @param progress 状态范围为 0～1
	 */
	@Override
	public void setProgress(float progress) {
		mProgress = progress;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Progress is stored unclamped. Zero or negative draws nothing, and values above 1 are
		// clamped here and written back.
		if(mProgress <= 0){
			return;
		}
		
		if (mProgress > 1) {
			mProgress = 1;
		}
		
		// For example, width 300 at progress 0.4 fills 0 to 120.
		mRectF.set(0f, 0f, getWidth()*mProgress, getHeight());
		canvas.drawRect(mRectF, mPaint);
	}

}
