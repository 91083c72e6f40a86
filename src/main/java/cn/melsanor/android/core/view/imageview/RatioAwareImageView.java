package cn.melsanor.android.core.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 *
 * ImageView that is aware of the ratio of the center-cropped image.
 *
 * Useful for scenario where sequence of images are shown that have the
 * same ratio. Normally when the image view is layout, we don't know its
 * size before the ratio from the image are obtained. Layout stutter may
 * occur when the images are being loaded.
 *
 * This class provides an abstraction to enforce the ratio so that layout
 * stutter can be avoided. Usually the client only needs to make a call to
 * {@link RatioAwareImageView#setImageRatio(int, int)} once it gets the ratio
 * from the images (after loading them). The image view can then be resized.
 *
 */
public class RatioAwareImageView extends ImageView {
	private int mImageWidth = 0; // image width before scaling to fit the screen
	private int mImageHeight = 0; // image height before scaling to fit the screen
	private boolean sizeInitialized = false;
	private Runnable runnableOnSizeInitialized;

	public RatioAwareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public RatioAwareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public RatioAwareImageView(Context context) {
		super(context);
		
	}
	
	/**
	 * A new ratio is stored only when it differs, and only then is sizeInitialized cleared.
	 * Runnables posted after that wait for the next layout with a non-zero size. Setting
	 * the same ratio again leaves the state untouched.
	 */
	public void setImageRatio(int width, int height) {
		if (mImageWidth != width || mImageHeight != height) {
			mImageWidth = width;
			mImageHeight = height;
			
			sizeInitialized = false;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The ratio is enforced only when both dimensions are positive. The default of 0 keeps
		// normal measuring and avoids a division by zero.
		if (mImageWidth > 0 && mImageHeight > 0) {
			float ratio = (mImageWidth * 1.0f) / mImageHeight;
			
			// calculate the height for the image view
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// The cast truncates the height. For example, an image of 1600x900 gives a ratio of
			// about 1.78, so a view 720 px wide gets a height of 405.
			int height = (int) (width / ratio);
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	/**
	 * Post a runnable that will run once the size of the
	 * image view is determined. If the size has been
	 * determined, the runnable is run immediately.
	 * 
	 * @param runnable Runnable to run
	 */
	public void postOnSizeInitialized(Runnable runnable) {
		if (sizeInitialized) {
			runnable.run();
		} else {
			// Only one pending runnable is kept. A later call replaces an earlier one that has not
			// run yet.
			runnableOnSizeInitialized = runnable;
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		onSizeKnown();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The size may stay the same after a new ratio, so onSizeChanged is not called then.
		onSizeKnown();
	}

	private void onSizeKnown() {
		// The runnable runs once and is then dropped. A later size change does not run it again.
		if (getWidth() > 0 && getHeight() > 0) { // when view size is 0, animation does not work
			sizeInitialized = true;
			if (runnableOnSizeInitialized != null) {
				runnableOnSizeInitialized.run();
				runnableOnSizeInitialized = null;
			}
		}
	}

}
