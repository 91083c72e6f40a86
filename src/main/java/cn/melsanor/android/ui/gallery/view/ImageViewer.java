/*
 * Shows a bitmap through a transform matrix that touch gestures pan and zoom, with flinging,
 * damping past the edges and an animated spring-back to a fitted or edge-aligned position. Image
 * sizes are kept in three rects: one for the thumbnail, one for the original, and
 * rectEffectiveImage, which points at whichever of the two is drawn. Every boundary check maps the
 * effective rect through mImageMatrix into view coordinates. Touch events are handed to a listener
 * object built from this view; fling progress arrives through computeScroll, and animations
 * rebuild the matrix from a left/top/scale state via mapImage. A fit requested before layout is
 * queued until onSizeChanged reports a size.
 */
package cn.melsanor.android.ui.gallery.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.Scroller;

import cn.melsanor.android.core.util.BuildUtil;
import cn.melsanor.android.ui.util.GLUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 常用图片浏览工具。
 */
public class ImageViewer extends ImageView {

	private final String			TAG							= "ImageViewer";
	private final boolean			DEBUG						= false;

	/**
	 * Tolerance for comparing float coordinates: values within 0.5 px count as equal, e.g. 99.6
	 * equals 100 while 99.4 is less.
	 */
	private final float				PIXEL_PRECISION				= 0.5f;

	/**
	 * 图片在手势作用下的姿态矩阵（位置以及缩放）{@link #rectEffectiveImage}。
	 */
	private Matrix					mImageMatrix				= null;

	/**
	 * 当前有效图片的尺寸矩形，原始尺寸（不缩放）。 缩略图可能比原图小上几倍，检测手势边界时以当前有效图片为基础 参见 {@link #transit(Rect)}
	 * <p />
	 * {@link Rect#width()} : 比 {@link RectF#width()} 准确
	 * <p />
	 * 该值可为 {@link #rectOriginImage} 或者 {@link #rectThumbnail}
	 */
	private Rect					rectEffectiveImage			= null;
	/**
	 * Size of the full bitmap; once non-null, setThumbnailBitmap refuses new thumbnails and
	 * getImageViewingStateFrom measures scale against it.
	 */
	private Rect					rectOriginImage				= null;
	/**
	 * Size of the thumbnail; it is kept after the original arrives and is reset only by clear().
	 */
	private Rect					rectThumbnail				= null;

	/** 视图尺寸确定后才执行的任务 */
	private List<Runnable>			runnablesOnViewSizeInitialized = null;

	/** 超过边界的阻尼系数 */
	private final float				DAMPING_FACTOR				= 3.0f;

	/** 惯性滑行 */
	private Scroller				mFlingScroller				= null;

	/** 回弹等状态切换的平滑动画 */
	private Animation				smoothAnimation				= null;

	/** 监控手势 */
	private ImageViewerOnToucherListener	imageViewerOnToucherListener	= null;

	/**
	 * Each constructor ends in init so the matrix and scroller exist before any bitmap or touch
	 * arrives.
	 */
	public ImageViewer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ImageViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ImageViewer(Context context) {
		super(context);
		init();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void disableHardwareAccelerate() {
		// Draws through a software layer when the bitmap reaches the size GLUtil reports as the
		// texture limit; the API check guards setLayerType, which was added in Honeycomb.
		if (BuildUtil.hasHoneycomb())
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void enableHardwareAccelerate() {
		if (BuildUtil.hasHoneycomb())
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	private void init() {
		// MATRIX scale type makes ImageView draw with exactly the matrix given here rather than
		// applying its own fitting.
		setScaleType(ScaleType.MATRIX);
		mImageMatrix = new Matrix();
		setImageMatrix(mImageMatrix);
		mFlingScroller = new Scroller(getContext());

		// The touch listener is not built inside the layout editor, so onTouchEvent there falls
		// back to plain ImageView behaviour.
		if (!isInEditMode())
			imageViewerOnToucherListener = new ImageViewerOnToucherListener(this);
	}

	@Override
	public void computeScroll() {
		// Called by the framework while drawing; the fling starts at (0,0), so scroller positions
		// are offsets from the start, and only the change since the last frame is applied, e.g.
		// current X 40 with last X 25 pans by 15.
		if (mFlingScroller.computeScrollOffset()) {// gets the scroll offsets
			curScrollX = mFlingScroller.getCurrX();
			curScrollY = mFlingScroller.getCurrY();

			scrollXDelta = curScrollX - lastScrollX;
			scrollYDelta = curScrollY - lastScrollY;

			// The deltas are ints, so this means no movement this frame; a redraw is requested so
			// the scroller keeps advancing, and the last positions stay unchanged.
			if (Math.abs(scrollXDelta) < 1 && Math.abs(scrollYDelta) < 1)
				invalidate();
			else {
				// Panning is clamped to the edges here; a false result means the clamped move is
				// under 1 px on both axes, i.e. the image already touches the edge in the fling
				// direction, so the fling stops and the image springs back.
				if (!panBy(scrollXDelta, scrollYDelta, false, false)) {
					Log.i(TAG, "reach boundry");
					cancelFlingIfNeeded();
					onFlingFinish();
				}

				lastScrollX = curScrollX;
				lastScrollY = curScrollY;
			}
		} else if (isInFling) {
			onFlingFinish();
		}
	}

	private int	curScrollX, curScrollY;
	private int	lastScrollX, lastScrollY;
	private int	scrollXDelta, scrollYDelta;

	private void onFlingFinish() {
		isInFling = false;
		smoothSpringBack();
	}

	/**
	 * Fling and animation are stopped first so no pending frame maps an image after the rects are
	 * nulled; the reset matrix and null effective rect make the next setOriginalImageBitmap take
	 * the fitting branch rather than transit.
	 */
	public void clear() {
		cancelFlingIfNeeded();
		cancelSmoothAnimationIfNeeded();

		rectEffectiveImage = null;
		rectOriginImage = null;
		rectThumbnail = null;
		mImageMatrix.reset();

		super.setImageBitmap(null);
	}

	private boolean	isInFling					= false;

	/**
	 * Leaves isInFling unchanged; when a fling was running, the next computeScroll still reaches
	 * onFlingFinish through its else-if branch.
	 */
	public void cancelFlingIfNeeded() {
		if (!mFlingScroller.isFinished()) {
			mFlingScroller.forceFinished(true);
		}
	}

	private void cancelSmoothAnimationIfNeeded() {
		if (smoothAnimation != null) {
			// The view animation is cleared only if it is still the one this class started.
			if (getAnimation() == smoothAnimation)
				clearAnimation();
			smoothAnimation = null;
		}
	}

	public void fling(int velocityX, int velocityY) {
		cancelSmoothAnimationIfNeeded();
		cancelFlingIfNeeded();

		lastScrollX = 0;
		lastScrollY = 0;

		isInFling = true;

		// The bounds are unlimited on purpose: edges are enforced frame by frame by panBy in
		// computeScroll, not by the scroller.
		mFlingScroller.fling(0, 0, velocityX, velocityY, // from x,y to x,y using veloc
				Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE); // bounds

		// Triggers a draw so that computeScroll starts consuming the fling.
		invalidate();
	}

	/** Sets a Bitmap as the content of this ImageViewer. */
	@Override
	public void setImageBitmap(Bitmap bm) {
		// Routed through setOriginalImageBitmap so the size rects always match the drawn bitmap.
		setOriginalImageBitmap(bm);
	}

	/**
	 * Sets a Bitmap as the original image content of this ImageViewer. In this condition, {@link #rectEffectiveImage} ==
	 * {@link #rectOriginImage}
	 */
	public void setOriginalImageBitmap(Bitmap bitmap) {
		// A null bitmap is ignored and the current image stays; clear() is what removes content.
		if (bitmap != null) {
			int w = bitmap.getWidth(), h = bitmap.getHeight();
			if (w <= 0 || h <= 0)
				Log.e(TAG, "setOriginalImageBitmap: illegal bitmap size: " + w + " " + h);
			else {

				int maxTextureSize = GLUtil.getMaxTextureSize();
				if (w >= maxTextureSize || h >= maxTextureSize) {// 根据设备绘制大图时的局限性，可应用软件加速

					Log.i(TAG, "setOriginalImageBitmap: disable hardware accelerate");
					disableHardwareAccelerate();
				} else {
					enableHardwareAccelerate();
				}

				super.setImageBitmap(bitmap);

				// Built before rectEffectiveImage changes, because transit maps the old effective
				// rect to find where the image now sits on screen.
				Rect rect = new Rect(0, 0, w, h);

				if (rectEffectiveImage != null) {// 保留切换为原始图片时，用户所看到的位置
					// Keeps the on-screen rectangle while swapping content, e.g. a thumbnail 200
					// px wide drawn 600 px wide (scale 3) followed by an original 1000 px wide
					// gives scale 0.6 at the same left and top.
					transit(rect);
					rectOriginImage = rect;
					rectEffectiveImage = rectOriginImage;
				} else {
					rectOriginImage = rect;
					rectEffectiveImage = rect;

					// First image: fitted now, or once the view has a size.
					scaleToFit();
				}
			}
		}
	}

	public boolean isOriginalBitmapSet() {
		return rectOriginImage != null;
	}

	/**
	 * 当为 ImageViewer 配置缩略图时，需要明确手势检测时的边界 render 不被影响（{@link #rectEffectiveImage} 记载其尺寸），从而不影响原始图片数据
	 */
	public void setThumbnailBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			// A thumbnail arriving after the original is refused so it cannot replace
			// full-resolution content; unlike the original, it does not change the layer type.
			if (rectOriginImage != null) {
				Log.e(TAG, "setThumbnailBitmap: original image already available, quit");
			} else {
				int w = bitmap.getWidth(), h = bitmap.getHeight();
				if (w <= 0 || h <= 0)
					Log.e(TAG, "setThumbnailBitmap: illegal bitmap size: " + w + " " + h);
				else {
					super.setImageBitmap(bitmap);

					rectThumbnail = new Rect(0, 0, w, h);
					rectEffectiveImage = rectThumbnail;

					scaleToFit();
				}
			}
		}
	}

	/** Transit from the old image view state to the new image */
	private void transit(Rect newImageRect) {
		RectF curRectF = getMappedImageRectF(null);
		if (curRectF == null || newImageRect == null) {
			Log.i(TAG, "transit: do nothing");
		} else {
			float left = curRectF.left;
			float top = curRectF.top;
			// New scale is the current on-screen width over the new bitmap's width, so the new
			// image covers the same rectangle as the old one.
			float scale = curRectF.width() / newImageRect.width();

			mapImage(left, top, scale);
		}
	}

	/**
	 * Maps the effective image rect through the given matrix, or the current one when null, into a
	 * new RectF; returns null without an image or when mapRect reports a result that is not
	 * axis-aligned.
	 */
	private RectF getMappedImageRectF(Matrix matrix) {
		if (matrix == null)
			matrix = mImageMatrix;

		Rect rectImage = rectEffectiveImage;
		RectF rectFResult = null;
		if (rectImage != null) {
			rectFResult = new RectF(rectImage);
			if (!matrix.mapRect(rectFResult)) {
				Log.e(TAG, "getMappedImageRectF: failed");
				rectFResult = null;
			}
		}
		return rectFResult;
	}

	public void smoothToggleZoom(float px, float py) {
		if (isEmpty())
			return;

		RectF curRectF = getMappedImageRectF(null);
		ImageViewingState curState = getImageViewingStateFrom(curRectF);

		if (curState != null) {
			ImageViewingState bestFitState = getBestFitState();
			if (bestFitState != null) {
				float scaleLow = bestFitState.scale;// 最佳匹配屏幕的状态
				// The high zoom target is the larger of the two view-to-image ratios, raised to at
				// least 2; with a 1080x1920 view and a 4000x3000 image, fit is 0.27 and high is 2,
				// so the midpoint is about 1.14 and a fitted image zooms to 2.
				float scaleHigh = Math.max(getWidth() / (float) rectEffectiveImage.width(), getHeight()
						/ (float) rectEffectiveImage.height());
				scaleHigh = Math.max(2, scaleHigh);// 达到屏幕分辨率，或者2倍（最小2倍）

				float toScale;
				if (curState.scale < (scaleLow + scaleHigh) / 2)// 目前比较偏向于 low 的状态
					toScale = scaleHigh;
				else// 目前更偏向于 high 的状态
					toScale = scaleLow;

				Matrix m = new Matrix(mImageMatrix);

				float[] values = new float[9];
				m.getValues(values);
				// Reading only the X scale is enough because this class only ever builds uniform
				// scales plus translations.
				float curScale = values[Matrix.MSCALE_X];

				float scaleBy = toScale / curScale;
				m.postScale(scaleBy, scaleBy, px, py);
				// After scaling about (px, py), the tapped point stays at px, py; this shift moves
				// it to the view centre, and computeSpringBack then removes any gaps at the edges.
				m.postTranslate(getWidth() / 2f - px, getHeight() / 2f - py);// 居中显示即将缩放的那一块

				RectF fromRectF = getMappedImageRectF(m);

				RectF toRectF = new RectF();
				// Whether or not it returns a state, computeSpringBack writes the target rect into
				// toRectF, so the animation always has a destination.
				computeSpringBack(fromRectF, toRectF);
				ImageViewingState toImageViewingState = getImageViewingStateFrom(toRectF);

				smoothAnimate(curState, toImageViewingState);
			}
		}
	}

	/**
	 * 没有边界限制的平移
	 */
	public boolean panByUnrestricted(float dx, float dy) {
		// Neither clamped nor damped, but a move under 1 px on both axes is still dropped by
		// panInternalBy.
		if (isEmpty())
			return false;
		return panInternalBy(dx, dy);
	}

	/**
	 * Detect if the panning is valid 
	 */
	public boolean probePanBy(float dx, float dy) {
		// Applies the same edge clamping as panBy without moving anything; returns true if a
		// clamped move of at least 0.5 px remains on either axis.
		if (isEmpty())
			return false;

		RectF rectF = getMappedImageRectF(null);
		if (rectF == null)
			return false;

		// A positive dx moves the image right; the room left is how far its left edge lies beyond
		// the view's left, e.g. left -30 clamps dx 50 to 30, while left 10 allows no move.
		if (dx > 0) {// 向右滑动
			float remain = -rectF.left;
			if (remain <= 0) {
				dx = 0;
			} else if (remain < dx) {
				dx = remain;
			}
		} else if (dx < 0) {
			// Moving left is limited by how far the right edge extends past the view's right edge.
			float remain = rectF.right - getWidth();
			if (remain <= 0) {
				dx = 0;
			} else if (remain < -dx) {
				dx = -remain;
			}
		}

		// Vertical clamping mirrors the horizontal case, using top and bottom against the view
		// height.
		if (dy > 0) {
			float remain = -rectF.top;
			if (remain <= 0) {
				dy = 0;
			} else if (remain < dy) {
				dy = remain;
			}
		} else if (dy < 0) {
			float remain = rectF.bottom - getHeight();
			if (remain <= 0) {
				dy = 0;
			} else if (remain < -dy) {
				dy = -remain;
			}
		}

		return !equalInPixels(dx, 0) || !equalInPixels(dy, 0);
	}

	/**
	 * 带边界限制或边界阻尼效果的平移
	 */
	public boolean panBy(float dx, float dy, boolean allowOverPan, boolean dampIfOverPanned) {
		// Three modes: clamped to the edges, free with damping where the move would widen a gap,
		// or entirely free; returns true only if the matrix actually moved.
		if (isEmpty())
			return false;

		RectF rectF = getMappedImageRectF(null);
		if (rectF == null)
			return false;

		if (!allowOverPan) {// 防止越界
			if (dx > 0) {// 向右滑动
				float remain = -rectF.left;
				if (remain <= 0) {
					dx = 0;
				} else if (remain < dx) {
					dx = remain;
				}
			} else if (dx < 0) {
				float remain = rectF.right - getWidth();
				if (remain <= 0) {
					dx = 0;
				} else if (remain < -dx) {
					dx = -remain;
				}
			}

			if (dy > 0) {
				float remain = -rectF.top;
				if (remain <= 0) {
					dy = 0;
				} else if (remain < dy) {
					dy = remain;
				}
			} else if (dy < 0) {
				float remain = rectF.bottom - getHeight();
				if (remain <= 0) {
					dy = 0;
				} else if (remain < -dy) {
					dy = -remain;
				}
			}
		} else if (dampIfOverPanned) {//允许越界
			// Divides the move by 3 when the edge on the pulled side is already at or inside the
			// view bound, e.g. left edge at 0 and dx 30 moves only 10; dragging back toward the
			// edge is not damped.
			if (dx > 0 && notLessInPixels(rectF.left, 0) || dx < 0 && notGreaterInPixels(rectF.right, getWidth())) {
				dx /= DAMPING_FACTOR;
			}

			if (dy > 0 && notLessInPixels(rectF.top, 0) || dy < 0 && notGreaterInPixels(rectF.bottom, getHeight())) {
				dy /= DAMPING_FACTOR;
			}
		}

		return panInternalBy(dx, dy);
	}

	private boolean panInternalBy(float dx, float dy) {
		// Moves under 1 px on both axes are dropped and not carried over to the next call.
		if (Math.abs(dx) >= 1 || Math.abs(dy) >= 1) {
			mImageMatrix.postTranslate(dx, dy);
			update();
			return true;
		}
		return false;
	}

	private boolean isEmpty() {
		// Empty means neither original nor thumbnail has been set since construction or the last
		// clear().
		boolean bEmpty = rectOriginImage == null && rectThumbnail == null;
		if (bEmpty) {
			Log.v(TAG, "isEmpty: use setOriginImageBitmap(Bitmap) or setThumbnailBitmap(Bitmap)");
		}
		return bEmpty;
	}

	public void zoomBy(float zoom, float pointX, float pointY) {
		if (isEmpty())
			return;

		// Multiplies the current scale about a view-space point; no minimum or maximum is
		// enforced, and a zoom below fit is undone only when smoothSpringBack runs.
		zoomInternalBy(zoom, pointX, pointY);
	}

	private void zoomInternalBy(float zoom, float pointX, float pointY) {
		mImageMatrix.postScale(zoom, zoom, pointX, pointY);
		update();
	}

	/**
	 * @return 参见 {@link #computeSpringBack(RectF, RectF)}
	 */
	public boolean smoothSpringBack() {
		if (isEmpty())
			return false;

		boolean bShouldAnimate = false;
		RectF curRectF = getMappedImageRectF(null);
		ImageViewingState curState = getImageViewingStateFrom(curRectF);
		if (curState != null) {
			ImageViewingState toState = computeSpringBack(curRectF, null);

			if (toState != null) {
				bShouldAnimate = true;
				smoothAnimate(curState, toState);
			}
		}
		return bShouldAnimate;
	}

	/**
	 * 
	 * @param curRectF 可为 null ，表示当前状态
	 * @param rectFResult 回弹之后的状态，{@link RectF#set(RectF)}
	 * @return 边界回弹状态
	 */
	private ImageViewingState computeSpringBack(RectF curRectF, RectF rectFResult) {
		ImageViewingState state = null;

		if (curRectF == null)
			curRectF = getMappedImageRectF(null);
		if (curRectF != null) {
			if (rectFResult == null)
				rectFResult = new RectF(curRectF);
			else
				rectFResult.set(curRectF);

			ImageViewingState bestFitState = getBestFitState();
			// Already at fit within 0.5 px on every side: no spring-back and a null result.
			if (bestFitState != null && !equalInPixels(curRectF, bestFitState.toRectF())) {// 非最佳匹配状态

				if (notGreaterInPixels(curRectF.width(), bestFitState.width)) {// 自动回弹到最佳匹配状态
					state = bestFitState;
					rectFResult.set(bestFitState.toRectF());
				} else {// 需要检测和边界的距离，然后适应过去
					boolean hChangedResult = false;
					boolean wChangedResult = false;

					if (notGreaterInPixels(curRectF.width(), getWidth())) {// 居中
						hChangedResult = true;
						rectFResult.left = (getWidth() - curRectF.width()) / 2f;
						rectFResult.right = rectFResult.left + curRectF.width();
					} else {// 适应靠边
						if (curRectF.left > 0) {
							hChangedResult = true;
							rectFResult.left = 0;
							rectFResult.right = curRectF.width();
						} else if (curRectF.right < getWidth()) {
							hChangedResult = true;
							rectFResult.left = getWidth() - curRectF.width();
							rectFResult.right = getWidth();
						}
					}

					if (notGreaterInPixels(curRectF.height(), getHeight())) {
						wChangedResult = true;
						rectFResult.top = (getHeight() - curRectF.height()) / 2f;
						rectFResult.bottom = rectFResult.top + curRectF.height();
					} else {
						if (curRectF.top > 0) {
							wChangedResult = true;
							rectFResult.top = 0;
							rectFResult.bottom = curRectF.height();
						} else if (curRectF.bottom < getHeight()) {
							wChangedResult = true;
							rectFResult.top = getHeight() - curRectF.height();
							rectFResult.bottom = getHeight();
						}
					}

					// A state is built only when an axis changed, so null tells callers no
					// animation is needed.
					if (hChangedResult || wChangedResult)
						state = getImageViewingStateFrom(rectFResult);

				}
			}
		}

		return state;
	}

	/**
	 * 在 from 与 to 两个状态之间线性插值，平滑地定位图片
	 */
	private void smoothAnimate(final ImageViewingState from, final ImageViewingState to) {
		cancelSmoothAnimationIfNeeded();

		smoothAnimation = new Animation() {

			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				float left = from.left + (to.left - from.left) * interpolatedTime;
				float top = from.top + (to.top - from.top) * interpolatedTime;
				float scale = from.scale + (to.scale - from.scale) * interpolatedTime;

				mapImage(left, top, scale);
			}
		};
		smoothAnimation.setDuration(300);
		smoothAnimation.setInterpolator(new LinearInterpolator());
		startAnimation(smoothAnimation);
	}

	/**
	 * Get the image viewing state from the given rectF
	 * 
	 * @param rectF = the image rectF, to be matched in the view
	 */
	private ImageViewingState getImageViewingStateFrom(RectF rectF) {
		ImageViewingState imageViewingState = null;

		if (rectF != null) {
			int originalW = 0, originalH = 0;
			if (rectOriginImage != null) {
				originalW = rectOriginImage.width();
				originalH = rectOriginImage.height();
			} else if (rectThumbnail != null) {
				originalW = rectThumbnail.width();
				originalH = rectThumbnail.height();
			} else {
				Log.e(TAG, "getImageViewingStateFrom: no image size info found");
				return imageViewingState;
			}

			imageViewingState = new ImageViewingState();
			if (rectF != null) {
				imageViewingState.left = rectF.left;
				imageViewingState.top = rectF.top;
				imageViewingState.width = rectF.width();
				imageViewingState.height = rectF.height();

				imageViewingState.scale = (rectF.width() * 1.0f) / originalW;
			}
		}
		return imageViewingState;
	}

	/**
	 * 指定图片相对于容器的定位以及尺寸, 使得显示出图片缩放至内容的位图
	 */
	private static class ImageViewingState {
		private boolean	isValidState	= true;

		/** Left of the image relative to the container view */
		private float	left			= 0;

		/** Top of the image relative to the container view */
		private float	top				= 0;

		/**
		 * The scaling ratio. <br/>
		 * - 1 : hold the original image size <br/>
		 * - [0,1] : shrink the original image size <br/>
		 * - (1, +∞] : enlarged image surpass the original image
		 */
		private float	scale			= 0;

		/** Width of image view after scaling */
		private float	width			= 0;

		/** Height of image view after scaling */
		private float	height			= 0;

		public void setValid(boolean valid) {
			isValidState = valid;
		}

		@Override
		public String toString() {
			return left + " " + top + " " + width + " " + height + " " + scale + " valid " + isValidState;
		}

		/**
		 * Rebuilds the on-screen rect from the stored position and size.
		 */
		public RectF toRectF() {
			return new RectF(left, top, left + width, top + height);
		}
	}

	/**
	 * 将图片进行定位，使得显示出图片缩放至内容的位图（最佳匹配一边的情形）
	 */
	public void scaleToFit() {
		if (isEmpty())
			return;

		// Before layout the view is 0 in width or height, so the fit is queued; getBestFitState is
		// called when the task runs, so it uses the final size and whichever image is effective
		// then.
		if (!isViewSizeInitialized()) {
			Runnable runnable = new Runnable() {

				@Override
				public void run() {
					mapImage(getBestFitState());
				}
			};
			if (runnablesOnViewSizeInitialized == null)
				runnablesOnViewSizeInitialized = new LinkedList<Runnable>();
			runnablesOnViewSizeInitialized.add(runnable);
		} else {
			mapImage(getBestFitState());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		long nano = System.currentTimeMillis();

		super.onSizeChanged(w, h, oldw, oldh);

		// - 容器的填充
		if (runnablesOnViewSizeInitialized != null) {
			for (Runnable runnable : runnablesOnViewSizeInitialized) {
				runnable.run();
			}
			runnablesOnViewSizeInitialized.clear();
			runnablesOnViewSizeInitialized = null;
		}

		Log.v(TAG, "onSizeChanged: cost " + (System.currentTimeMillis() - nano) + " ms");
	}

	/**
	 * Maps the image
	 * 
	 * @param imageViewingState = indicates the image state to be mapped
	 * @return whether map operation is done
	 */
	private boolean mapImage(ImageViewingState imageViewingState) {
		boolean bMapDone = false;
		if (imageViewingState == null) {
			Log.e(TAG, "mapImage: null parameter");
		} else if (!imageViewingState.isValidState) {
			Log.e(TAG, "mapImage: invalid state");
		} else {
			mapImage(imageViewingState.left, imageViewingState.top, imageViewingState.scale);
			bMapDone = true;
		}

		return bMapDone;
	}

	private void mapImage(float left, float top, float scale) {
		// setScale replaces the whole matrix, so any earlier pan or zoom is discarded; scaling
		// before translating makes left and top the screen position of the image's top-left
		// corner, e.g. scale 0.5 and left 20 put image x 100 at screen x 70.
		mImageMatrix.setScale(scale, scale);
		mImageMatrix.postTranslate(left, top);
		update();
	}

	/**
	 * Gets the most proper state, which is panning the image and scale it up/down to fully spanning the image view.
	 * <p />
	 * Only use this method by drawing image with {@link #rectEffectiveImage}.
	 */
	private ImageViewingState getBestFitState() {
		ImageViewingState imageViewingState = new ImageViewingState();
		int viewW = getWidth(), viewH = getHeight();

		if (rectEffectiveImage != null) {
			int imageW = rectEffectiveImage.width(), imageH = rectEffectiveImage.height();
			float ratioImage = (float) imageW / imageH;
			float ratioView = (float) viewW / viewH;

			// 和 View canvas 等比缩放
			if (ratioImage > ratioView) {// The image would be better fit to the width
				imageViewingState.width = viewW;
				imageViewingState.scale = viewW * 1.0f / imageW;
				imageViewingState.height = imageViewingState.scale * imageH;
				imageViewingState.top = (viewH - imageViewingState.height) * 1.0f / 2;
				imageViewingState.left = 0;
			} else {// The image would be better fit to the height
				imageViewingState.height = viewH;
				imageViewingState.scale = viewH * 1.0f / imageH;
				imageViewingState.width = imageViewingState.scale * imageW;
				imageViewingState.left = (viewW - imageViewingState.width) * 1.0f / 2;
				imageViewingState.top = 0;
			}

			imageViewingState.setValid(true);
		} else {
			Log.e(TAG, "getBestFitState: no image size info found");
			imageViewingState = null;
		}

		return imageViewingState;
	}

	/**
	 * The strict comparisons need a difference of at least 0.5 px, so their negations also accept
	 * values up to half a pixel on the other side.
	 */
	private boolean lessInPixels(float value, float other) {
		return value - other <= -PIXEL_PRECISION;
	}

	private boolean notLessInPixels(float value, float other) {
		return !lessInPixels(value, other);
	}

	private boolean greaterInPixels(float value, float other) {
		return value - other >= PIXEL_PRECISION;
	}

	private boolean notGreaterInPixels(float value, float other) {
		return !greaterInPixels(value, other);
	}

	private boolean equalInPixels(float value, float other) {
		return Math.abs(value - other) < PIXEL_PRECISION;
	}

	private boolean equalInPixels(RectF rectF1, RectF rectF2) {
		return equalInPixels(rectF1.left, rectF2.left) && equalInPixels(rectF1.top, rectF2.top)
				&& equalInPixels(rectF1.right, rectF2.right) && equalInPixels(rectF1.bottom, rectF2.bottom);
	}

	private boolean isViewSizeInitialized() {
		// False before the first layout, when width or height is still 0.
		return getWidth() > 0 && getHeight() > 0;
	}

	/**
	 * Do the actual (image) matrix update, called after the matrix is panned, scaled or mapped
	 */
	private void update() {
		// Every matrix change in this class passes through this call so the view draws with the
		// new matrix.
		setImageMatrix(mImageMatrix);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		System.currentTimeMillis();

		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The base ImageView still receives the event first; when the listener exists, its result
		// replaces the base result as the return value.
		boolean ret = super.onTouchEvent(event);

		if (imageViewerOnToucherListener != null)
			ret = imageViewerOnToucherListener.onTouch(this, event);

		return ret;
	}
}
