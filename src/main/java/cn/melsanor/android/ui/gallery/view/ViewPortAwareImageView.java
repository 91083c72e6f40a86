/*
 * Keeps a transformable image inside a rectangular view port. It lays the image out as fit-center
 * or center-crop, damps scrolling once an image edge passes a view-port edge, reports overscroll,
 * and computes aligned target bounds for snapping back or double-tap zooming. Most methods need
 * the bounds set first, because ensureViewPortBounds throws without them. The target rectangles
 * computed here are handed to the superclass's animateTransformation or transformImageTo.
 */
package cn.melsanor.android.ui.gallery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import cn.melsanor.android.ui.util.GraphicsUtil;

/*
 * This ImageView's image is able to be transformed and tracked.
 */
public class ViewPortAwareImageView extends TransformableImageView {
	
	private static final String TAG = "ViewPortAwareImageView";
	/**
	 * Null until setViewPortBounds runs; the field holds its own copy of the caller's rectangle.
	 */
	private Rect viewPortBounds = null;
	/**
	 * Share of the scroll distance applied beyond a view-port edge, so dragging past an edge moves
	 * the image about a third as fast.
	 */
	private float dampingFactor = 0.33f;

    public static final int TRANS_TYPE_FIT_CENTER = 1;
    public static final int TRANS_TYPE_CENTER_CROP = 2;

	public ViewPortAwareImageView(Context context) {
		super(context);
		init();
	}

	public ViewPortAwareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ViewPortAwareImageView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
	}

	/**
	 * This method and setImageBitmap both re-run the initial transformation, so whichever of the
	 * bounds or the bitmap arrives second lays the image out.
	 */
	public final void setViewPortBounds(Rect rect){
		this.viewPortBounds = new Rect(rect);
		Log.i(TAG, "setViewPortBounds: "+viewPortBounds);
		ensureViewPortBounds();

        if(hasImage()) {
            performInitialTransformation();
        }
	}

    public boolean hasViewPortBounds() {
        return this.viewPortBounds != null ;
    }
    /**
     * Both known types animate. An unknown type only logs and leaves the image matrix as it was.
     */
    protected final void performInitialTransformation() {
        int transformationType = getInitialTransformationType();
        switch(transformationType) {
            case TRANS_TYPE_FIT_CENTER:
                transformToFitCenter(true);
                break;
            case TRANS_TYPE_CENTER_CROP:
                transformToCenterCrop(true);
                break;
            default :
                Log.e(TAG, "performTransformation: unknown transformationType "+transformationType);
                break;
        }
    }
    /**
     * Defaults to center crop. Changing it later does not re-lay the image until the bounds or the
     * bitmap are set again.
     */
    private int mInitialTransformType = TRANS_TYPE_CENTER_CROP;
    public final int getInitialTransformationType() {
        return mInitialTransformType;
    }
    public final void setInitialTransformationType(int initialTransformType) {
        this.mInitialTransformType = initialTransformType;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (viewPortBounds != null) {
            performInitialTransformation();
        }
    }

	public final Rect getViewPortBounds() {
		return new Rect(this.viewPortBounds);
	}
	
	/**
	 * Equal edges pass, so an empty rectangle is accepted; only missing bounds or inverted edges
	 * throw.
	 */
	protected final void ensureViewPortBounds(){
		if(viewPortBounds == null){
			throw new RuntimeException("no view port bounds assigned");
		}
		
		if(viewPortBounds.left > viewPortBounds.right 
				|| viewPortBounds.top > viewPortBounds.bottom){
			throw new RuntimeException("illegal view port bounds "+viewPortBounds);
		}
	}
	
	/**
	 * Tests the scroll on a copy of the image matrix without applying it. The translation is -dx,
	 * so a positive dx moves the image left. The result is true when the rounded bounds would open
	 * a gap at the left or right view-port edge, and false when there is no image.
	 */
	public final boolean willOverScrollHorizontallyBy(float dx){
		ensureViewPortBounds();
		boolean willOverScroll = false;
		if(!hasImage()){
			Log.e(TAG, "willOverScrollHorizontallyBy: no image");
		}else{
			Log.i(TAG, "willOverScrollHorizontallyBy: "+dx);
			Matrix matrix = copyImageMatrix();
			matrix.postTranslate(-dx, 0);
				RectF curBounds = getTransformedBounds(matrix);
				Rect curBoundsRect = GraphicsUtil.roundPixels(curBounds);
				Log.i(TAG, "willOverScrollHorizontallyBy: cur "+curBoundsRect
						+" viewPosrt "+viewPortBounds);
				if(curBoundsRect.left > viewPortBounds.left
						|| curBoundsRect.right < viewPortBounds.right){
					willOverScroll = true;
				}
		}
		return willOverScroll;
	}
	
	/**
	 * Returns true when the image reaches or passes a left/right edge and also a top/bottom edge.
	 * Because the test uses >=, an image exactly matching the view port counts as overscrolled.
	 * Returns false when the superclass reports no bounds.
	 */
	public final boolean hasOverScrolled() {
		ensureViewPortBounds();
		boolean overScrolled = false;
		
		RectF curBounds = getTransformedBounds();
		if(curBounds != null){
			if((curBounds.left >= viewPortBounds.left 
					|| curBounds.right <= viewPortBounds.right) 
					&& (curBounds.top >= viewPortBounds.top 
					|| curBounds.bottom <= viewPortBounds.bottom)){
				overScrolled = true;
			}else{
				// 补漏
				if(curBounds.width() >= viewPortBounds.width()){
					if(curBounds.top > viewPortBounds.top ){
						overScrolled = true;
					}else if(curBounds.bottom < viewPortBounds.bottom){
						overScrolled = true;
					}
				}
				if(curBounds.height() >= viewPortBounds.height()){
					if(curBounds.left > viewPortBounds.left ){
						overScrolled = true;
					}else if(curBounds.right < viewPortBounds.right){
						overScrolled = true;
					}
				}
			}
		}
		return overScrolled;
	}
	
	@Override
	public void scrollImageBy(float dx,float dy) {
		if(viewPortBounds == null){
			super.scrollImageBy(dx, dy);
			return;
		}
		
		RectF imageBounds = getTransformedBounds();
		if(imageBounds == null){
			super.scrollImageBy(dx, dy);
			return;
		}
		
		float imageDx = 0, imageDy = 0;
		// 向右移动或向下移动则往图像显示范围内填充
		if(dx > 0){
			float remain = imageBounds.right - viewPortBounds.right;
			if(remain >= dx){
				imageDx += dx;
			}else{
				// A remain of zero or less means the edge is already inside the view port, so the
				// whole move is damped.
				if(remain > 0){
					imageDx += remain;
					dx -= remain;
				}
				imageDx += dampingFactor * dx;
			}
		}else if(dx < 0){
			float remain = viewPortBounds.left - imageBounds.left;
			if(remain >= Math.abs(dx)){
				imageDx += dx;
			}else{
				if(remain > 0){
					imageDx += -remain;
					dx += remain;
				}
				imageDx += dampingFactor * dx;
			}
		}
		
		if(dy > 0){
			float remain = imageBounds.bottom - viewPortBounds.bottom;
			if(remain >= dy){
				imageDy += dy;
			}else{
				if(remain > 0){
					imageDy += remain;
					dy -= remain;
				}
				imageDy += dampingFactor * dy;
			}
		}else if(dy < 0){
			float remain = viewPortBounds.top - imageBounds.top;
			if(remain >= Math.abs(dy)){
				imageDy += dy;
			}else{
				if(remain > 0){
					imageDy += -remain;
					dy += remain;
				}
				imageDy += dampingFactor * dy;
			}
		}
		
		super.scrollImageBy(imageDx, imageDy);
	}

    /**
     * Returns null for any type other than the two constants.
     */
    public RectF calTransformedBounds(int transType) {
        RectF bounds = null;
        if(transType == TRANS_TYPE_FIT_CENTER) {
            bounds = calFitCenterBounds();
        }else if(transType == TRANS_TYPE_CENTER_CROP) {
            bounds = calCenterCropBounds();
        }else {
            Log.e(TAG, "calTransformedBounds: unknown transType "+transType);
        }
        return bounds;
    }

	/**
	 * Uses the larger of the two ratios so the image covers the whole view port and the overflow
	 * is centred. Example: a 1000x500 port and a 200x400 image give hRatio 5, so the width fills
	 * 1000 and the height is 2000, with top at centerY-1000.
	 */
	public final RectF calCenterCropBounds() {
		ensureViewPortBounds();
		int imageWidth = getImageWidth();
		int imageHeight = getImageHeight();
		float hRatio = viewPortBounds.width() * 1.f / imageWidth;
		float vRatio = viewPortBounds.height() * 1.f / imageHeight;
		RectF ret = new RectF();
		if(hRatio > vRatio){
			// 水平填满
			float ratio = hRatio;
			float width = viewPortBounds.width();
			float height = imageHeight * ratio;
			ret.left = viewPortBounds.left;
			ret.top = viewPortBounds.centerY() - height / 2;
			ret.right = viewPortBounds.right;
			ret.bottom = ret.top + height;
		}else{
			// 垂直填满
			float ratio = vRatio;
			float height = viewPortBounds.height();
			float width = imageWidth * ratio;
			ret.left = viewPortBounds.centerX() - width / 2;
			ret.top = viewPortBounds.top;
			ret.right = ret.left + width;
			ret.bottom = viewPortBounds.bottom;
		}
		
		return ret;		
		
	}

    /**
     * Uses the smaller ratio so the whole image fits. With a 1000x500 port and a 200x400 image,
     * vRatio 1.25 gives 250x500 centred horizontally.
     */
    public final RectF calFitCenterBounds() {
        ensureViewPortBounds();
        int imageWidth = getImageWidth();
        int imageHeight = getImageHeight();
        float hRatio = viewPortBounds.width() * 1.f / imageWidth;
        float vRatio = viewPortBounds.height() * 1.f / imageHeight;
        RectF ret = new RectF();
        if(hRatio > vRatio){
            // 垂直填满
            float ratio = vRatio;
            float height = viewPortBounds.height();
            float width = imageWidth * ratio;
            ret.left = viewPortBounds.centerX() - width / 2;
            ret.top = viewPortBounds.top;
            ret.right = ret.left + width;
            ret.bottom = viewPortBounds.bottom;
        }else{
            // 水平填满
            float ratio = hRatio;
            float width = viewPortBounds.width();
            float height = imageHeight * ratio;
            ret.left = viewPortBounds.left;
            ret.top = viewPortBounds.centerY() - height / 2;
            ret.right = viewPortBounds.right;
            ret.bottom = ret.top + height;
        }

        return ret;

    }
	
	public final RectF calAlignViewPortBounds(Matrix imageMatrix) {
		ensureViewPortBounds();
		RectF cc = this.calTransformedBounds(getInitialTransformationType());
		float width = cc.width();
		float imageWidth = getImageWidth();
		float scale = width / imageWidth;
		return calAlignViewPortBounds(scale,imageMatrix);
	}
	
	/**
	 * Reads only MSCALE_X, then scales uniformly about the view-port centre up to minScale. Each
	 * axis is then handled on its own: an image smaller than the port is centred, otherwise the
	 * gap on the open side is closed. Example: 300 px of height in a 500 px port is centred
	 * vertically. The given matrix is modified in place.
	 */
	public final RectF calAlignViewPortBounds(float minScale,
			Matrix imageMatrix) {
		ensureViewPortBounds();
		if(imageMatrix == null){
			imageMatrix = copyImageMatrix();
		}
		float[] values = new float[9];
		imageMatrix.getValues(values);
		float scale = values[Matrix.MSCALE_X];
		if(scale < minScale ){
			imageMatrix.postScale(minScale/scale, minScale/scale,
					viewPortBounds.centerX(), viewPortBounds.centerY());
		}
		RectF curBounds = new RectF(0, 0, getImageWidth(), getImageHeight());
		imageMatrix.mapRect(curBounds);

		if((curBounds.top > viewPortBounds.top 
				&& curBounds.bottom < viewPortBounds.bottom) 
				|| curBounds.height() < viewPortBounds.height()){
			imageMatrix.postTranslate(0, viewPortBounds.centerY() - curBounds.centerY());
		}else if(curBounds.top > viewPortBounds.top){
			imageMatrix.postTranslate(0, viewPortBounds.top - curBounds.top);
		}else if(curBounds.bottom < viewPortBounds.bottom){
			imageMatrix.postTranslate(0, viewPortBounds.bottom - curBounds.bottom);
		}
		
		if((curBounds.left > viewPortBounds.left 
				&& curBounds.right < viewPortBounds.right) 
				|| curBounds.width() < viewPortBounds.width()){
			imageMatrix.postTranslate(viewPortBounds.centerX() - curBounds.centerX(), 0);
		}else if(curBounds.left > viewPortBounds.left){
			imageMatrix.postTranslate(viewPortBounds.left - curBounds.left, 0);
		}else if(curBounds.right < viewPortBounds.right){
			imageMatrix.postTranslate(viewPortBounds.right - curBounds.right, 0);
		}
		
		// Re-maps the image after the translations, because curBounds still holds the positions
		// from before them.
		curBounds.set(0, 0, getImageWidth(), getImageHeight());
		imageMatrix.mapRect(curBounds);

		return curBounds;
	}
	
	public final void transformToAlignViewPort(boolean animation){
		if(!hasImage()){
			Log.e(TAG, "transformToAlignEdge: no image");
			return;
		}
		if(animation){
			// Snap-back uses a fixed 150 duration, while the fit and crop transforms pass -1 to
			// the superclass.
			animateTransformation(null,this.calAlignViewPortBounds(null),150);
		}else{
			this.transformImageTo(calAlignViewPortBounds(null));
		}
	}
	
	public final void transformToFitCenter(boolean animation){
		if(!hasImage()){
			Log.e(TAG, "transformToFitCenter: no image");
			return;
		}
		if(animation){
			animateTransformation(null,this.calFitCenterBounds(),-1);
		}else{
			this.transformImageTo(calFitCenterBounds());
		}
	}
	
	public final void transformToCenterCrop(boolean animation){
		if(!hasImage()){
			Log.e(TAG, "transformToCenterCrop: no image");
			return;
		}
		if(animation){
			animateTransformation(null,this.calCenterCropBounds(),-1);
		}else{
			this.transformImageTo(calCenterCropBounds());
		}
	}
	
	/**
	 * Toggles between the initial layout scale and a zoomed scale. Example: with minScale 0.5 and
	 * maxScale 2, a current scale of 0.2 (below 0.25) returns to 0.5, a current 0.5 (below 1.25)
	 * zooms to 2, and a current 2 returns to 0.5.
	 */
	public void toggleScale(float focusX,float focusY) {
		float curScale = getImageScaleX();
		float minScale = calTransformedBounds(getInitialTransformationType()).width() * 1.0f / getImageWidth();
		float maxScale = calCenterCropBounds().width() * 1.0f / getImageWidth();
		// The zoom target is never below 1, so a double-tap always reaches at least the image's
		// own pixel size.
		maxScale = maxScale < 1.0f ? 1.0f : maxScale;
		float targetScale ;
		
		if(curScale < minScale / 2 ){
			targetScale = minScale;
		}else if(curScale < (maxScale + minScale ) / 2 ){
			targetScale = maxScale;
		}else{
			targetScale = minScale;
		}
		
		Matrix matrix = copyImageMatrix();
		// Scales around the tapped point, then aligns the result so the zoom leaves no avoidable
		// gap at the view-port edges.
		matrix.postScale(targetScale/curScale, targetScale/curScale, focusX, focusY);
	
		RectF targetRectF = calAlignViewPortBounds(minScale, matrix);
		animateTransformation(null,targetRectF,200);
	}
}
