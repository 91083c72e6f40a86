/*
 * Renders an image view that can size itself from a width-to-height ratio and clip its picture to
 * rounded top or bottom corners. The constructor reads the ratio and both radii from XML
 * attributes. onMeasure uses the ratio to turn one exact dimension into the other. When a radius
 * is set, onDraw builds a masked copy of the bitmap through roundCorners or roundCornersExtended
 * and stretches it over the whole view. One Paint is shared by onDraw and both helpers, so each
 * use resets or reconfigures it.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

/**
 * ImageView 自定义宽高比与圆角效果
 */
public class PelviriaImagView  extends AppCompatImageView{
    // 默认是0  顶部两个圆角角度  0时候没有圆角
    private float topCornerRadius = 0;
    // 默认是0  底部圆角角度
    private float bottomCornerRadius = 0;
    /**
     * Zero, the attribute default, turns off ratio sizing in onMeasure.
     */
    private float aspectRatio; // width / height
    // 抗锯齿
    private Paint paint;

    public PelviriaImagView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PelviriaImagView);
        aspectRatio = a.getFloat(R.styleable.PelviriaImagView_aspectRatio, 0);
        // Both radii are pixel dimensions applied to the bitmap's own pixels, so the radius seen
        // on screen scales with view size divided by bitmap size.
        topCornerRadius = a.getDimension(R.styleable.PelviriaImagView_topCornerRadius, 0);
        bottomCornerRadius = a.getDimension(R.styleable.PelviriaImagView_bottomCornerRadius, 0);
    }

    // 测量 view
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // Only one dimension may be exact. An exact width of 301 with ratio 2 gives an exact
        // height of (int)(150.5 + 0.5) = 151. In the mirror case, an exact height of 200 with
        // ratio 1.5 gives a width of 300. When both or neither are exact, or the ratio is 0, the
        // specs pass through unchanged.
        if (widthMode == View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.EXACTLY && aspectRatio != 0) {
            // Fixed width, Dynamic height

            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) ((width / aspectRatio) + 0.5f), View.MeasureSpec.EXACTLY);
        } else if (widthMode != View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY & aspectRatio != 0) {
            // Dynamic width, Fixed height

            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) ((height * aspectRatio) + 0.5f), View.MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Draw default if view doesn't have custom drawing
        if (topCornerRadius == 0 && bottomCornerRadius == 0) {

            super.onDraw(canvas);
            return;
        }
        Drawable drawable =  getDrawable();

        // This is reached only when a radius is non-zero. With no drawable there is nothing to
        // round, so plain ImageView drawing runs.
        if (drawable == null) {

            super.onDraw(canvas);
            return;
        }
        // Only a bottom radius uses roundCornersExtended. Any non-zero top radius goes to
        // roundCorners below. The cast requires the drawable to be a BitmapDrawable.
        if (topCornerRadius == 0 && bottomCornerRadius != 0) {

            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();

            Bitmap roundBitmap = roundCornersExtended(bitmap, bottomCornerRadius);

            // The whole rounded bitmap is stretched onto the whole view, so scale type and padding
            // play no part here.
            Rect srcRect = new Rect(0, 0, roundBitmap.getWidth(), roundBitmap.getHeight());
            Rect destRect = new Rect(0, 0, getWidth(), getHeight());

            // This clears the SRC_IN mode the helper left on the shared paint, which would
            // otherwise mask the bitmap by what the view canvas already holds.
            paint.reset();
            // 位图过滤与抗锯齿

            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
            canvas.drawBitmap(roundBitmap, srcRect, destRect, paint);



        } else if (topCornerRadius != 0) {

            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();

            Bitmap roundBitmap = roundCorners(bitmap, topCornerRadius);

            Rect srcRect = new Rect(0, 0, roundBitmap.getWidth(), roundBitmap.getHeight());
            Rect destRect = new Rect(0, 0, getWidth(), getHeight());

            paint.reset();
            // 位图过滤与抗锯齿
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
            canvas.drawBitmap(roundBitmap, srcRect, destRect, paint);
        }

    }

    /**
     * Returns a new ARGB_8888 bitmap of the source's size. An opaque rounded-rect mask is drawn
     * first, then the source is drawn with SRC_IN so it survives only inside the mask.
     */
    private Bitmap roundCorners(Bitmap sourceBitmap, float radius) {
        Bitmap outputBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        // 位图过滤与抗锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        // When bottomCornerRadius is 0 the rect reaches radius pixels below the bitmap, so only the
        // top corners get topCornerRadius.
        int bottomPadidingLength = 0 == bottomCornerRadius ? (int) radius : UiUtils.dpToPx(5);
        final Rect rect = new Rect(0, 0, w , h + bottomPadidingLength);
        final RectF rectF = new RectF(rect);


        // 圆角矩形的高可超出位图，超出部分的圆角被裁掉
        paint.setAntiAlias(true);
        canvas.drawARGB(0 , 0 , 0 , 0);
        paint.setColor(0xff424242);
        float radiusXY = sourceBitmap.getWidth();
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, rect, rect, paint);

        return outputBitmap;
    }

    private Bitmap roundCornersExtended(Bitmap sourceBitmap, float radius) {
        Bitmap outputBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        // 位图过滤与抗锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));

        // The rect reaches radius pixels above the bitmap, so the corners along that edge fall
        // outside and are clipped. Only the bottom corners come out rounded.
        final Rect rect = new Rect(0, -(int)radius, sourceBitmap.getWidth(), sourceBitmap.getHeight());

        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0 , 0 , 0 , 0);
        //frontcolor
        paint.setColor(0xff424242);

        float radiusXY = sourceBitmap.getWidth();
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, rect, rect, paint);

        return outputBitmap;
    }

    public void setViewAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

}
