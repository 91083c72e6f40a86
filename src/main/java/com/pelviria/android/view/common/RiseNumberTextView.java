/*
 * setNumber stores the target and picks whole or decimal display, while setFromNumber and
 * setDuration tune the run. start() builds a float ValueAnimator from the start value to the
 * target, renders every frame through showNumber and shows the exact target at the end. The
 * setters only take effect on the next start().
 */
package com.pelviria.android.view.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelviria.android.util.UiUtils;

/**
 * Text view whose number counts up from a start value to the number set, over the duration given.
 * Decimal numbers show two decimals with grouping, whole numbers none.
 */
public class RiseNumberTextView extends TextView implements RiseNumberApi {

    public interface OnEndListener {
        void onEnd();
    }

    private double fromNumber = 0;
    private double number = 0;
    /**
     * Decides the formatting and is set by whichever setNumber overload was called last; it is
     * true until then.
     */
    private boolean decimal = true;
    private long duration = 1000;
    private OnEndListener onEndListener;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RiseNumberTextView setNumber(int num) {
        // Widens to long, so int targets display as whole numbers.
        return setNumber((long) num);
    }

    @Override
    public RiseNumberTextView setNumber(long num) {
        number = num;
        decimal = false;
        return this;
    }

    @Override
    public RiseNumberTextView setNumber(double num) {
        number = num;
        decimal = true;
        return this;
    }

    public void setFromNumber(int from) {
        fromNumber = from;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isAnimating() {
        // False before the first start.
        return animator != null && animator.isRunning();
    }

    @Override
    public void setOnEnd(OnEndListener callback) {
        onEndListener = callback;
    }

    public void start(int duration) {
        this.duration = duration;
        start();
    }

    @Override
    public void start() {
        // Only one run at a time. Cancelling a running animator also fires its end listener, so
        // the old run shows the current target and calls onEnd before the new run begins.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat((float) fromNumber, (float) number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showNumber((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The last frame shows the exact number, not the float approximation.
                showNumber(number);
                if (onEndListener != null) {
                    onEndListener.onEnd();
                }
            }
        });
        animator.start();
    }

    private void showNumber(double value) {
        // Whole numbers are rounded, not cut, so 41.6 shows "42"; decimal values go through
        // UiUtils.formatAmount.
        setText(decimal ? UiUtils.formatAmount(value) : String.valueOf(Math.round(value)));
    }
}
