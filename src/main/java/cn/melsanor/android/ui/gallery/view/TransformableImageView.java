/*
 * Keeps an ImageView drawing through its image matrix and records the bitmap size, so the image
 * can be mapped onto a target rectangle, scrolled, zoomed, animated between rectangles or cropped.
 * Every matrix change passes through setImageMatrix, which notifies the optional
 * TransformationListener. animateTransformation also reports the start and end of the animation.
 * With no bitmap set, most operations log and return null or do nothing. crop turns a rectangle in
 * view coordinates back into bitmap pixels by using the current matrix's scale.
 */
package cn.melsanor.android.ui.gallery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

import cn.melsanor.android.ui.util.GraphicsUtil;

public class TransformableImageView extends ImageView {
	private static final String TAG = "TransformableImageView";
	private static final long DEFAULT_ANIMATION_DURATION = 300; // in millisecond

	public TransformableImageView(Context context) {
		super(context);
		init();
	}

	public TransformableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TransformableImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/*
	 * initialize
	 */
	private void init() {
		// MATRIX scale type makes the image matrix alone decide placement; it starts as identity.
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(new Matrix());
	}

	/**
	 * Get the transform Matrix that maps the image onto the given bounds.
	 * 
	 * @param dst
	 *            the target bounds
	 * @param reuse
	 *            a Matrix to reuse
	 * @return reference to reuse if not null, a new Matrix instance
	 *         otherwise
	 */
	public Matrix getTransformedMatrix(RectF dst, Matrix reuse) {
		if (!hasImage()) {
			Log.e(TAG, "transformToFillBounds: no image");
			return null;
		}
		if (dst == null) {
			Log.e(TAG, "transformToFitInto: null dst");
			return null;
		}
		float tx = dst.left;
		float ty = dst.top;
		float sx = dst.width() / imageWidth;
		float sy = dst.height() / imageHeight;
		// prepare
		Matrix matrix = (reuse != null ? reuse : new Matrix());
		if (reuse != null) {
			matrix.reset();
		}
		// transform
		matrix.setScale(sx, sy, 0, 0);
		matrix.postTranslate(tx, ty);
		// output
		return matrix;
	}

	/**
	 * Get Image bounds after transformed
	 * 
	 * @return RectF specifying the image bounds
	 */
	public RectF getTransformedBounds() {
		return getTransformedBounds(getImageMatrix());
	}

	/**
	 * Maps the full bitmap rectangle through matrix into view coordinates; returns null with no
	 * image and throws when matrix is null.
	 */
	public RectF getTransformedBounds(Matrix matrix) {
		if (!hasImage()) {
			Log.e(TAG, "getTransformedBounds: no image");
			return null;
		}
		if (matrix == null) {
			throw new IllegalArgumentException(
					"param matrix can not be null");
		}
		RectF imageBounds = new RectF(0, 0, imageWidth, imageHeight);
		matrix.mapRect(imageBounds);
		return imageBounds;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		if (bitmap != null) {
			imageWidth = bitmap.getWidth();
			imageHeight = bitmap.getHeight();
			if (imageWidth <= 0 || imageHeight <= 0) {
				throw new RuntimeException("illegal bitmap size " + imageWidth
						+ "x" + imageHeight);
			}
		} else {
			imageWidth = 0;
			imageHeight = 0;
		}
		mBitmap = bitmap;
	}

	public final boolean hasImage() {
		return mBitmap != null && imageWidth > 0 && imageHeight > 0;
	}

	int imageWidth = 0, imageHeight = 0;
	Bitmap mBitmap = null;

	/**
	 * Crop the transformed image by specified bounds and generate a new
	 * Bitmap, scaled down if needed to fit the specified target size
	 * 
	 * @param dst
	 *            a {@link RectF} specifying the crop area, should inner the
	 *            result of getTransformedBounds
	 * @return {@link Bitmap}
	 */
	public Bitmap crop(RectF dst, int targetWidth, int targetHeight) {
		RectF imageBounds = getTransformedBounds();
		if (imageBounds == null) {
			Log.e(TAG, "crop: no image assigned");
			return null;
		}
		RectF cropBounds = new RectF(dst);
		// Handle origin
		if (cropBounds.left < imageBounds.left) {
			cropBounds.left = imageBounds.left;
		}
		if (cropBounds.top < imageBounds.top) {
			cropBounds.top = imageBounds.top;
		}
		// Handle bounds
		if (cropBounds.right > imageBounds.right) {
			cropBounds.right = imageBounds.right;
		}
		if (cropBounds.bottom > imageBounds.bottom) {
			cropBounds.bottom = imageBounds.bottom;
		}
		// prepare to crop
		float[] matrixValues = new float[9];
		getImageMatrix().getValues(matrixValues);
		// Only the scale entries are needed, because the translation is already in imageBounds.
		float scaleX = matrixValues[Matrix.MSCALE_X];
		float scaleY = matrixValues[Matrix.MSCALE_Y];
		Log.d(TAG, "crop: \nimageBounds " + imageBounds + "\ncropBounds "
				+ cropBounds + "\nscale " + scaleX + " " + scaleY);
		// transform
		int xmin = GraphicsUtil.roundPixels((cropBounds.left - imageBounds.left)
				/ scaleX);
		int ymin = GraphicsUtil.roundPixels((cropBounds.top - imageBounds.top)
				/ scaleY);
		int xmax = xmin + GraphicsUtil.roundPixels(cropBounds.width() / scaleX);
		int ymax = ymin
				+ GraphicsUtil.roundPixels(cropBounds.height() / scaleY);
		Bitmap problemBitmap;

		Log.d(TAG, "crop: \nsrc " + imageWidth + " " + imageHeight
				+ "\nret " + (xmax - xmin) + " " + (ymax - ymin)
				+ "\nfirstPixel " + xmin + " " + ymin);

		// The smaller of the two ratios is used so the result fits both limits while keeping its
		// aspect ratio.
		if (xmax - xmin > targetWidth || ymax - ymin > targetHeight) {
			// scale down, use createBitmap(src, x, y, w, h, m, filter)
			// method
			Matrix reusableMatrix = new Matrix();
			float widthScale = (float) targetWidth / (xmax - xmin);
			float heightScale = (float) targetHeight / (ymax - ymin);
			float minScale = Math.min(widthScale, heightScale);
			reusableMatrix.postScale(minScale, minScale);
			problemBitmap = Bitmap.createBitmap(mBitmap, xmin, ymin, xmax - xmin,
					ymax - ymin, reusableMatrix, false);
		} else {
			// Just crop original image, it already fits into specified size
			problemBitmap = Bitmap.createBitmap(mBitmap, xmin, ymin, xmax - xmin,
					ymax - ymin);
		}
		return problemBitmap;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	/**
	 * The translation is negated, so a positive dx moves the image left, as when scrolling
	 * content.
	 */
	public void scrollImageBy(float dx, float dy) {
		if (!hasImage()) {
			Log.e(TAG, "scrollImageBy: no image");
			return;
		}
		Matrix matrix = copyImageMatrix();
		matrix.postTranslate(-dx, -dy);
		setImageMatrix(matrix);
	}

	/**
	 * The scale is applied after the existing transform, around a focus point in view coordinates.
	 */
	public void zoomImageBy(float sx, float sy, float focusX, float focusY) {
		if (!hasImage()) {
			Log.e(TAG, "zoomImageBy: no image");
			return;
		}
		Matrix matrix = copyImageMatrix();
		matrix.postScale(sx, sy, focusX, focusY);
		setImageMatrix(matrix);
	}

	/**
	 * Jumps to dst at once, with no animation.
	 */
	public void transformImageTo(RectF dst) {
		Matrix matrix = getTransformedMatrix(dst, null);
		setImageMatrix(matrix);
	}

	private TransformationListener mTransformationListener;

	/**
	 * A null fromBounds means the current bounds. Both rectangles are rounded to whole pixels, and
	 * if they are equal nothing runs and no start or finish callback fires. A duration of zero or
	 * less falls back to 300 ms.
	 */
	public final void animateTransformation(final RectF fromBounds,
			final RectF toBounds, long durationMillis) {
		if (!hasImage()) {
			Log.e(TAG, "animateTransformation: no image");
			return;
		}
		RectF from = fromBounds;
		if (from == null) {
			from = getTransformedBounds();
			if (from == null) {
				Log.e(TAG,
						"animateTransformation: failed to get fromBounds");
				return;
			}
		}
		if (toBounds == null) {
			Log.e(TAG, "animateTransformation: null toBounds");
			return;
		}
		final Rect rectFrom = GraphicsUtil.roundPixels(from);
		final Rect rectTo = GraphicsUtil.roundPixels(toBounds);
		if (rectFrom.equals(rectTo)) {
			Log.d(TAG,
					"animateTransformation: fromBounds and toBounds are equal");
			return;
		}
		Animation animation = new Animation() {
			// Reused on every frame; each frame interpolates the four edges and rebuilds the
			// matrix with getTransformedMatrix, so onTransformed fires once per frame.
			RectF rectF = new RectF();
			Matrix matrix = new Matrix();

			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				rectF.left = rectFrom.left
						+ (rectTo.left - rectFrom.left) * interpolatedTime;
				rectF.right = rectFrom.right
						+ (rectTo.right - rectFrom.right) * interpolatedTime;
				rectF.top = rectFrom.top
						+ (rectTo.top - rectFrom.top) * interpolatedTime;
				rectF.bottom = rectFrom.bottom
						+ (rectTo.bottom - rectFrom.bottom) * interpolatedTime;
				getTransformedMatrix(rectF, matrix);
				setImageMatrix(matrix);
			}
		};
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				onTransformAnimationStart();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				onTransformAnimationFinish();
			}
		});
		animation.setDuration(durationMillis <= 0 ? DEFAULT_ANIMATION_DURATION
				: durationMillis);
		animation.setInterpolator(new DecelerateInterpolator());

		startAnimation(animation);
	}

	/**
	 * Lets scroll and zoom change a separate Matrix and apply it through setImageMatrix, which is
	 * also the path that notifies the listener.
	 */
	public final Matrix copyImageMatrix() {
		return new Matrix(getImageMatrix());
	}

	/**
	 * Reads the horizontal scale entry, the same value crop uses to turn view distances into
	 * pixels.
	 */
	public final float getImageScaleX() {
		float[] values = new float[9];
		getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	public final float getImageScaleY() {
		float[] values = new float[9];
		getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_Y];
	}

	@Override
	public void setImageMatrix(Matrix matrix) {
		super.setImageMatrix(matrix);
		onTransformed();
	}

	protected void onTransformed() {
		if (mTransformationListener != null) {
			mTransformationListener.onTransformed();
		}
	}

	protected void onTransformAnimationStart() {
		if (mTransformationListener != null) {
			mTransformationListener.onTransformAnimationStart();
		}
	}

	protected void onTransformAnimationFinish() {
		if (mTransformationListener != null) {
			mTransformationListener.onTransformAnimationFinish();
		}
	}

	public static interface TransformationListener {
		void onTransformed();

		void onTransformAnimationStart();

		void onTransformAnimationFinish();
	}

	/**
	 * Only one listener is held; a new call replaces the old one, and null stops notifications.
	 */
	public void setTransformationListener(TransformationListener listener) {
		mTransformationListener = listener;
	}
}
