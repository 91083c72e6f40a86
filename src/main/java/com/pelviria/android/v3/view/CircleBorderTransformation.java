/*
 * Glide bitmap transformation that crops the centre square of an image into a circle and, when
 * built with a border width and colour, strokes a ring along the circle's edge. The requested
 * output size is ignored: the result's side is the source's shorter side minus half the border
 * width.
 */
package com.pelviria.android.v3.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 将图片裁剪为圆形并可绘制圆形边框
 */
public class CircleBorderTransformation extends BitmapTransformation {
    /**
     * Border width in pixels, converted from dp with the system display density; stays 0 with the
     * single-argument constructor.
     */
    private float borderWidth;
    /**
     * Stays null with the single-argument constructor, which is what makes circleCrop skip the
     * ring.
     */
    private Paint borderPaint;

    public CircleBorderTransformation(Context context) {
        super(context);
    }

    public CircleBorderTransformation(Context context, int borderWidth, int borderColor) {
        super(context);
        // Example: borderWidth 2 at density 3.0 gives 6 px.
        this.borderWidth = borderWidth * Resources.getSystem().getDisplayMetrics().density;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on its path, so circleCrop draws the ring at radius r minus half the
        // width to keep it inside the bitmap.
        borderPaint.setStrokeWidth(this.borderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used.
        return circleCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // 计算裁剪的边长
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        // Example: a 300x200 source with a 6 px border gives size (int)(200 - 3) = 197, x = 51, y
        // = 1, so the square is centred on the source.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // Reuses a pooled bitmap of the same size and config when one is available, and allocates
        // a new one otherwise.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // With the shader paint, drawing a circle of radius r paints only the disc; pixels outside
        // it are not drawn, and ARGB_8888 keeps an alpha channel for them.
        BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (borderPaint != null) {
            // Example: size 197 and a 6 px border give r = 98.5 and a ring radius of 95.5, so the
            // ring's outer edge lies at 98.5, on the bitmap's edge.
            float borderRadius = r - borderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }

        return result;
    }
}
