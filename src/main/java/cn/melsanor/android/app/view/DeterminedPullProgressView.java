/*
 * Draws a filled bar centred horizontally in the view, whose width is the progress fraction of the
 * view's width, in a colour the caller can change. setProgress clamps the value to 0..1 and
 * redraws. The smooth variant animates from the current value to the target over 300 ms with
 * deceleration.
 */
package cn.melsanor.android.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class DeterminedPullProgressView extends View {
	private Paint mPaint;
	/**
	 * Fraction from 0 to 1, kept in range by setProgress.
	 */
	private float mProgress = 0;
	/**
	 * Reused on every draw, so onDraw allocates nothing.
	 */
	private RectF mRectF = new RectF();

	public DeterminedPullProgressView(Context context) {
		super(context);
		init();
	}

	public DeterminedPullProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(0xff5ecbee);
	}

	public void setColor(int color) {
		mPaint.setColor(color);
	}

	/**
	 * Clamps to 0..1, so 1.5 draws the full width and -0.2 draws nothing; invalidate schedules
	 * onDraw.
	 */
	public void setProgress(float progress) {
		mProgress = progress;
		if (mProgress > 1) {
			mProgress = 1;
		} else if (mProgress < 0) {
			mProgress = 0;
		}
		invalidate();
	}

	public void setProgress(final float progress, boolean smooth) {
		if (smooth == false) {
			setProgress(progress);
		} else {
			// The start value is captured once, and each frame sets from + (progress - from) * t,
			// so going from 0.2 to 0.8 at t = 0.5 gives 0.5; every frame passes through the
			// clamping setter.
			final float from = mProgress;
			Animation animation = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime, Transformation t) {
					setProgress(from + (progress - from) * interpolatedTime);
				}
			};
			animation.setDuration(300);
			animation.setInterpolator(new DecelerateInterpolator());
			startAnimation(animation);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawPullingProgress(canvas);
	}

	private void drawPullingProgress(Canvas canvas) {
		float cx = getWidth() / 2f;
		// The bar grows outward from the centre: on a view 200 px wide at progress 0.5, the
		// half-width is 50, so the bar spans 50..150 at full height.
		float progressHalfWidth = getWidth() / 2f * mProgress;
		float left = cx - progressHalfWidth;
		float right = cx + progressHalfWidth;
		mRectF.set(left, 0, right, getHeight());
		canvas.drawRect(mRectF, mPaint);
	}
}
