/*
 * Draws a horizontal bar in one of two modes. While pulling, a rectangle grows outward from the
 * center in proportion to a ratio clamped to 0..1. Once set as loading, a row of equal segments
 * scrolls left to right and loops every 1.5 seconds. setPullRatio switches to pulling mode, and
 * setAsLoading switches to loading mode. In loading mode, onDraw samples a repeating linear
 * animation each frame and requests the next frame itself.
 */
package cn.melsanor.android.core.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import cn.melsanor.android.R;

public class PullProgressView extends View {
	private Paint mPaint;
	private float mPullRatio = 0;
	private LoadingAnimation loadingAnimation;
	private int segSpace; // space between each two segments

	/**
	 * Starts at 0, which is pulling mode, so a new view draws a zero-width bar.
	 */
	private int mPullMode;
	private final int PULL_MODE_PULLING = 0;
	private final int PULL_MODE_LOADING = 1;

	private int color = 0xFF5ECBEE;
	private RectF mRectF = new RectF();

	public PullProgressView(Context context) {
		super(context);
		init();
	}

	public PullProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(color);
		
		segSpace = getResources().getDimensionPixelSize(R.dimen.dp10);
	}
	
	public void setColor(int color) {
		this.color = color;
		mPaint.setColor(color);
	}
	
	public boolean isLoading() {
		return mPullMode == PULL_MODE_LOADING;
	}

	public void setPullRatio(float pullRatio) {
		mPullMode = PULL_MODE_PULLING;
		// Clamps the ratio, so 1.4 becomes 1 and -0.2 becomes 0.
		if (pullRatio != mPullRatio) {
			mPullRatio = pullRatio < 0 ? 0 : pullRatio;
			mPullRatio = mPullRatio > 1 ? 1 : mPullRatio;
			invalidate();
		}
	}

	public void setAsLoading() {
		// The guard stops repeated calls from replacing a running animation and restarting its
		// cycle.
		if (mPullMode != PULL_MODE_LOADING) {
			mPullMode = PULL_MODE_LOADING;
			loadingAnimation = new LoadingAnimation();
			loadingAnimation.setDuration(1500);
			loadingAnimation.setRepeatCount(Animation.INFINITE);
			loadingAnimation.setRepeatMode(Animation.RESTART);
			loadingAnimation.setInterpolator(new LinearInterpolator());
			loadingAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		switch (mPullMode) {
		case PULL_MODE_PULLING:
			drawPullingProgress(canvas);
			break;
		case PULL_MODE_LOADING:
			drawLoadingProgress(canvas);
			break;
		}
	}
	
	private void drawPullingProgress(Canvas canvas) {
		float centerX = getWidth() / 2f;
		// For width 200 and ratio 0.5, l = 50 and r = 150.
		float l = centerX - (getWidth() / 2f) * mPullRatio;
		float r = centerX + (getWidth() / 2f) * mPullRatio;
		float t = 0;
		float b = getHeight();
		mRectF.set(l, t, r, b);
		canvas.drawRect(mRectF, mPaint);
	}
	
	private void drawLoadingProgress(Canvas canvas) {
		loadingAnimation.getTransformation(getDrawingTime(), null); // call applyTransformation
		float interpolatedTime = loadingAnimation.getInterpolatedTime();
		// Integer division, so a width of 200 gives 66. With width 300, segSpace 30 and time 0.5,
		// the lead segment spans 150..250, the right loop adds 280..380, and the left loop adds
		// 20..120 and -110..-10.
		float segLength = getWidth() / 3;
		float l = interpolatedTime * getWidth();
		float r = l + segLength;
		float t = 0;
		float b = getHeight();
		mRectF.set(l, t, r, b);
		canvas.drawRect(mRectF, mPaint);
		while (r < getWidth()) {
			l = r + segSpace;
			r = l + segLength;
			mRectF.set(l, t, r, b);
			canvas.drawRect(mRectF, mPaint);
		}
		
		l = interpolatedTime * getWidth();
		r = l + segLength;
		while (l > 0) {
			l = l - segSpace - segLength;
			r = l + segLength;
			mRectF.set(l, t, r, b);
			canvas.drawRect(mRectF, mPaint);
		}
		// Requesting another frame from inside onDraw keeps the segments moving.
		invalidate(); // redraw
	}
	
	/**
	 * Used only as a timer: it records the 0..1 cycle fraction for drawLoadingProgress and applies
	 * no transformation.
	 */
	class LoadingAnimation extends Animation {
		float mInterpolatedTime;
		
		float getInterpolatedTime() {
			return mInterpolatedTime;
		}
		
		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			mInterpolatedTime = interpolatedTime;
		}
	}
}
