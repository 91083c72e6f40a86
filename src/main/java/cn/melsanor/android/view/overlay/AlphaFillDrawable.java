/*
 * Fills its bounds with black at a settable alpha and with nothing else. An alpha of 0 draws
 * nothing, and getOpacity reports the matching pixel format.
 */
package cn.melsanor.android.view.overlay;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * AlphaFillDrawable.
 */
public class AlphaFillDrawable extends Drawable {
    private final Paint paint = new Paint();
    private int alpha = 0x00;

    @Override
    public void draw(Canvas canvas) {
        if (alpha != 0) {
            // Shifting puts alpha in the top byte of an ARGB colour whose RGB bits are zero.
            paint.setColor(alpha << 24);
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        // Only exactly 0 and 0xff count as transparent and opaque; every other value is
        // translucent.
        switch (alpha) {
            case 0x00:
                return PixelFormat.TRANSPARENT;
            case 0xff:
                return PixelFormat.OPAQUE;
            default:
                return PixelFormat.TRANSLUCENT;
        }
    }
}
