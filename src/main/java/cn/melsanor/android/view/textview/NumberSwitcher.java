/*
 * Animates a number shown in a TextView, either odometer style or as a smooth count from a start
 * value to an end value. meter splits both numbers into digit arrays, works out how many upward
 * steps each digit needs and rolls every digit one step per stepDuration, wrapping 9 to 0. The two
 * accumulate methods instead compute an eased value at each animation frame and format it into the
 * view. Every frame rewrites the TextView's text.
 */
package cn.melsanor.android.view.textview;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.TextView;

import cn.melsanor.android.core.util.NumberUtil;

import java.text.NumberFormat;

public class NumberSwitcher {
    public static void meter(final TextView textView, final long from, final long to, long stepDuration) {
        final int digits = Math.max(NumberUtil.digitsOf(to), NumberUtil.digitsOf(from));
        final NumberFormat numberFormat = NumberFormat.getInstance();
        // Leading zeros keep the shown width constant while the digits roll.
        numberFormat.setMinimumIntegerDigits(digits);

        final int[] fromDigits = new int[digits];
        final int[] toDigits = new int[digits];
        convertToDigits(from, fromDigits);
        convertToDigits(to, toDigits);

        // Each digit only counts upward, so a decrease wraps through 9: from 19 to 23 the ones
        // digit needs (3 - 9 + 10) = 4 steps and the tens digit 1, giving maxSteps 4.
        final int[] steps = new int[digits];
        int maxSteps = 0;
        for (int i = 0; i < digits; i++) {
            steps[i] = toDigits[i] - fromDigits[i];
            if (steps[i] < 0) {
                steps[i] += 10;
            }
            if (maxSteps < steps[i]) {
                maxSteps = steps[i];
            }
        }
        // The slowest digit sets the total length, so one step lasts stepDuration.
        final long totalDuration = maxSteps * stepDuration;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int[] curDigits = new int[digits];
                // With a linear interpolator this is the count of whole steps elapsed; with
                // maxSteps 4, halfway gives 2.
                int passedSteps = (int) Math.floor((totalDuration * interpolatedTime) / stepDuration);
                for (int i = 0; i < digits; i++) {
                    // A digit keeps rolling until its own step count is used, then holds; for 19
                    // to 23 at 2 steps the ones digit shows (9 + 2) % 10 = 1 and the tens digit
                    // already shows 2, so the view shows 21.
                    if (passedSteps <= steps[i]) {
                        // digits roll over from 9 to 0
                        curDigits[i] = (fromDigits[i] + passedSteps) % 10;
                    } else {
                        curDigits[i] = toDigits[i];
                    }
                }
                long number = convertToNumber(curDigits);
                textView.setText(numberFormat.format(number));
            }
        };
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(totalDuration);
        textView.startAnimation(animation);
    }

    /**
     * Index i receives the 10^i place, least significant first; 305 fills [5, 0, 3]. Only as many
     * entries as NumberUtil.digitsOf reports are written, and higher entries keep their zero.
     */
    private static void convertToDigits(long number, int[] digits) {
        int digitsCount = NumberUtil.digitsOf(number);
        for (int i = digitsCount - 1; i >= 0; i--) {
            digits[i] = (int) (number / ((int) Math.pow(10, i)));
            number = number % ((int) Math.pow(10, i));
        }
    }

    /**
     * Reverses convertToDigits, summing digits[i] times 10^i.
     */
    private static long convertToNumber(int[] digits) {
        int length = digits.length;
        long number = 0;
        for (int i = 0; i < length; i++) {
            number += digits[i] * ((int) Math.pow(10, i));
        }
        return number;
    }

    public static void accumulate(final TextView textView, final double from, final double to, long duration) {
        final int digits = Math.max(NumberUtil.digitsOf((long) to), NumberUtil.digitsOf((long) from));
        final NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumIntegerDigits(digits);
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Equals from when interpolatedTime is 0 and to when it is 1; from 0 to 100 at 0.5
                // it gives 100 - 100/64 = 98.4375, shown with exactly two decimals.
                double cur = -1d * ((to - from) * Math.pow(interpolatedTime - 1, 6)) + to;
                textView.setText(numberFormat.format(cur));
            }
        };

        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(duration);
        textView.startAnimation(animation);
    }

    public static void accumulate(final TextView textView, final long from, final long to, long duration, final Runnable onFinish) {
        final int digits = Math.max(NumberUtil.digitsOf(to), NumberUtil.digitsOf(from));
        final NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumIntegerDigits(digits);

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Same curve with a square; from 0 to 10 at 0.5 it gives 7.5, cut to 7 by the
                // cast.
                long cur = (long) (-1d * ((to - from) * Math.pow(interpolatedTime - 1, 2)) + to);
                textView.setText(numberFormat.format(cur));
            }
        };

        animation.setInterpolator(new DecelerateInterpolator(1.5f));
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // onFinish may be null, in which case the end of the animation does nothing extra.
                if (onFinish != null) {
                    onFinish.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        textView.startAnimation(animation);
    }
}
