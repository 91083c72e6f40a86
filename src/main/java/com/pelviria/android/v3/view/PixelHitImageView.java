/*
 * ImageView that ignores touches landing on fully transparent pixels of a fixed drawable's bitmap,
 * so only the visible part of that image responds. Touches outside the bitmap's bounds are
 * dispatched as usual.
 */
package com.pelviria.android.v3.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

/**
 * 用于判断像素点是否可点击，如果改像素点是透明色，则该像素点代表的图片不响应。
 */
public class PixelHitImageView extends ImageView {
    /**
     * Loaded from the same drawable resource in both constructors, independent of the image set on
     * the view. Touch coordinates are used directly as bitmap pixel coordinates without any
     * scaling.
     */
    private Bitmap bitmap;

    public PixelHitImageView(Context context) {
        super(context);
        bitmap = ((BitmapDrawable) UiUtils.getDrawable(R.drawable.frame_anim_pic_62)).getBitmap();
    }

    public PixelHitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmap = ((BitmapDrawable) UiUtils.getDrawable(R.drawable.frame_anim_pic_62)).getBitmap();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Checks bounds before getPixel, which throws for coordinates outside the bitmap.
        if (x < 0 || x >= bitmap.getWidth() || y < 0 || y >= bitmap.getHeight()) {
            return super.dispatchTouchEvent(event);
        }
        int pixel = bitmap.getPixel((int) event.getX(), (int) event.getY());
        // Only pixels exactly equal to 0 are rejected, so semi-transparent pixels still count as
        // hits. Returning false on a down means the view does not receive the rest of that
        // gesture.
        if (pixel == Color.TRANSPARENT) {
            return false;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
