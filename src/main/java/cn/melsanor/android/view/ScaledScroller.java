/*
 * Lengthens or shortens every five-argument startScroll by a settable factor before handing it to
 * the platform Scroller, then caps the result at 800 ms. A large factor therefore never produces a
 * scroll longer than that.
 */
package cn.melsanor.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scroll duration is scaled and capped at 800 ms.
 */
public class ScaledScroller extends Scroller {
    private double scale = 1.0;

    public ScaledScroller(Context context) {
        super(context);
    }

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ScaledScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is truncated toward zero. For example, 250 ms at scale 2.5 gives 625 ms and
        // is used as is, while 400 ms at scale 3 gives 1200 ms, which the next line cuts to 800.
        int scaledDuration = (int) (duration * scale);
        int shortendDuration = scaledDuration <= 800 ? scaledDuration : 800;

        super.startScroll(startX, startY, dx, dy, shortendDuration);
    }


}
