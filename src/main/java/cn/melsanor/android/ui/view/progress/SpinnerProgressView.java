/*
 * A spinner made of two images stacked in a FrameLayout, rotating in opposite directions without
 * end while the view is attached to a window. init adds the inner image first and the outer one
 * second, so the outer image is drawn on top. onAttachedToWindow starts new animations and
 * onDetachedFromWindow clears them, so each attach begins a fresh rotation.
 */
package cn.melsanor.android.ui.view.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.melsanor.android.R;

public class SpinnerProgressView extends FrameLayout {
    ImageView innerImage;
    ImageView outerImage;


    public SpinnerProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SpinnerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpinnerProgressView(Context context) {
        super(context);
        init();
    }

    private void init() {
        innerImage = new ImageView(getContext());
        innerImage.setImageResource(R.drawable.spinner_48_inner_holo);
        innerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // The first child added is drawn beneath the outer image added later.
        addView(innerImage);

        outerImage = new ImageView(getContext());
        outerImage.setImageResource(R.drawable.spinner_48_outer_holo);
        outerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        addView(outerImage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSpinning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSpinning();
    }

    private void startSpinning() {
        // A pivot at 0.5 of the view's own size is its center, and 0 to 360 degrees turns it
        // clockwise.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // One full turn every 1000 ms. The linear interpolator keeps the speed constant, and with
        // an INFINITE repeat count plus RESTART, each turn starts again from 0 without easing.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        innerImage.startAnimation(rotateAnimation);

        // Ending at -360 turns the outer image counterclockwise, against the inner one.
        rotateAnimation =
                new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        outerImage.startAnimation(rotateAnimation);
    }

    private void stopSpinning() {
        // Clearing both animations stops the rotation while detached; the next attach creates new
        // ones in startSpinning.
        innerImage.clearAnimation();
        outerImage.clearAnimation();
    }
}
