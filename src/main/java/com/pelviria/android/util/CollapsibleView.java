/*
 * Animates a content view open and shut while turning an arrow view by 180 degrees. toggle reads
 * the content's visibility to choose both the arrow direction and whether to expand or collapse.
 * expand and collapse run a 500 ms animator that rewrites the layout height on each frame, and
 * collapse sets GONE only when its animator ends.
 */
package com.pelviria.android.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class CollapsibleView {
    private int heightPx;
    private View contentView;
    private View arrowView;
    private RotateAnimation arrowAnimation;

    public static CollapsibleView create(Context context, View contentView, View arrowView, int heightDp) {
        return new CollapsibleView(context, contentView, arrowView, heightDp);
    }

    private CollapsibleView(Context context, View contentView, View arrowView, int heightDp) {
        this.contentView = contentView;
        this.arrowView = arrowView;
        // Converts dp to pixels with rounding: 40 dp at density 2.75 is 110 + 0.5, which truncates
        // to 110.
        heightPx = (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public void toggle() {
        // Must run before expand or collapse, because it reads the visibility they are about to
        // change.
        rotateArrow();

        if (contentView.getVisibility() == View.VISIBLE) {
            collapse(contentView);
        } else {
            expand(contentView);
        }
    }
    
    public void show() {
    	// Expands only a GONE view, and does not turn the arrow.
    	if(View.GONE == contentView.getVisibility()) {
    		expand(contentView);
    	}
    }

    private void rotateArrow() {
        if (contentView.getVisibility() == View.VISIBLE) {
            arrowAnimation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            arrowAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        arrowAnimation.setDuration(30);
        arrowAnimation.setInterpolator(new LinearInterpolator());
        arrowAnimation.setRepeatMode(Animation.REVERSE);
        // Fill-after keeps the arrow at its end angle once the 30 ms rotation finishes.
        arrowAnimation.setFillAfter(true);
        arrowView.startAnimation(arrowAnimation);
    }

    private void expand(final View view) {
        view.setVisibility(View.VISIBLE);
        // Grows from 0 to the fixed heightPx, not to the view's measured height.
        final ValueAnimator animator = createHeightAnimator(view, 0, heightPx);
        animator.start();
    }

    private void collapse(final View view) {
        // Starts from the current on-screen height.
        int finalHeight = view.getHeight();
        final ValueAnimator animator = createHeightAnimator(view, finalHeight, 0);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }
        });

        animator.start();
    }

    private ValueAnimator createHeightAnimator(final View view, final int start, final int end) {
        final ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // After an expand this lets the content settle at its own height rather than
                // heightPx. After a collapse, the GONE listener added later in collapse runs next.
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentView.setLayoutParams(layoutParams);
            }
        });

        return animator;
    }
}
