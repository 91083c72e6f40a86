package cn.melsanor.android.core.view.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.melsanor.android.ui.view.BaseFrameLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * ImageSwitcher extends {@link FrameLayout}, but selectively clear
 * previous images added to it. By default, an image previously added
 * will be removed when another image is added.
 *
 */
public class ImageSwitcher extends BaseFrameLayout {
	private static final String TAG = "ImageSwitcher";

	public ImageSwitcher(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ImageSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ImageSwitcher(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		
	}
	
	/**
	 * This keeps only the last child, which is the newest because fadeIn appends at index -1.
	 * Indices 0 to count-2 are removed.
	 */
	private void clearOldImages() {
		int childCount = getChildCount();
		if (childCount > 1) {
			i(TAG, "clearOldImages: clear old images, num " + (childCount - 1));
			removeViews(0, childCount - 1);
		}
	}

	/**
	 * Add a bitmap that will be shown center-cropped by fade in.
	 * 
	 * The image will be added to the image switcher and fade in with
	 * an animation. After the animation completes, the previous image
	 * will be removed from the image switcher.
	 * 
	 * @param bitmap The image to be appended to this image switcher.
	 * @param duration Duration of the fading animation
	 */
	public void fadeIn(final Bitmap bitmap, final long duration) {
		// Clearing first leaves at most the visible image under the new one, so rapid calls do not
		// pile up views.
		clearOldImages();

		ImageView image = new ImageView(getContext());
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageBitmap(bitmap);
		addView(image, -1, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)); // add image to image switcher
		// set up animation
		ViewHelper.setAlpha(image, 0.0f);
		ViewPropertyAnimator.animate(image).alpha(1.0f).setDuration(duration).setListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// If another fadeIn has started by the time this runs, the newer image is the one
				// kept and this one is removed.
				post(new Runnable() { // run in next round of message loop

					@Override
					public void run() {
						clearOldImages();
					}
				});
			}

			// A cancelled fade removes nothing. Older images stay until the next fadeIn or another
			// completed fade.
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}
	
}
