/*
 * Static helpers for views: dp/sp to pixel conversion, enabling or disabling a whole view tree,
 * animating a view's height, swapping a background while keeping padding, and showing a dropdown
 * popup. Both height animations read the view's current height when called, so the view should
 * already be laid out. Each frame writes a new height into the view's layout params and requests
 * layout, which means the view must have layout params before the animation starts.
 */
package cn.melsanor.android.view;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.PopupWindow;

import cn.melsanor.android.ui.R;

public class Util {

    /**
     * The float result is truncated toward zero, e.g. 3dp at density 1.5 is 4.5 and returns 4.
     */
    public static int dpToPx(Resources res, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    /**
     * Same truncation as dpToPx, but the SP unit also includes the user's font scale, so the
     * result can differ from dpToPx for the same number.
     */
    public static int spToPx(Resources res, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.getDisplayMetrics());
    }

    /**
     * The group itself is set first, then every child is visited depth-first from the last index
     * to the first. A null view or a plain leaf ends that branch.
     */
    public static void setEnabledRecursively(View view, boolean enabled) {
        if (null != view) {
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                for (int i = count - 1; i >= 0; i--) {
                    setEnabledRecursively(viewGroup.getChildAt(i), enabled);
                }
            }
        }
    }

    /**
     * The height shrinks linearly from its starting value to 0, e.g. 200px at interpolatedTime
     * 0.25 gives 150. The last frame leaves layoutParams.height at 0, so the view stays collapsed
     * after the animation.
     */
    public static void smoothFoldVertically(View view, long duration) {
        final int fromHeight = view.getHeight();
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int height = (int) (fromHeight * (1F - interpolatedTime));
                // Clamp for interpolators that overshoot past 1, which would otherwise produce a
                // negative height.
                if (height < 0) {
                    height = 0;
                }
                view.getLayoutParams().height = height;
                view.requestLayout();
            }
        };
        anim.setDuration(duration);
        view.startAnimation(anim);
    }

    public static void smoothExpandVertically(View view, long duration, int targetHeight) {
        smoothExpandVertically(view, duration, targetHeight, null);
    }

    /**
     * The height moves linearly from the current height to targetHeight, e.g. 100 to 300 at 0.5
     * gives 200; a smaller target shrinks the view instead. onFinish, when non-null, runs from
     * onAnimationEnd.
     */
    public static void smoothExpandVertically(View view, long duration, int targetHeight, final Runnable onFinish) {
        final int fromHeight = view.getHeight();
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int height = (int) (fromHeight + (targetHeight - fromHeight) * interpolatedTime);
                if (height < 0) {
                    height = 0;
                }
                view.getLayoutParams().height = height;
                view.requestLayout();
            }
        };
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (null != onFinish) {
                    onFinish.run();
                }
            }
        });
        anim.setDuration(duration);
        view.startAnimation(anim);
    }

    /**
     * setBackgroundResource can replace the view's padding with the new drawable's own padding, so
     * all four values are saved first and put back afterwards.
     */
    public static void setBackgroundResource(View view, int resid) {
        int oldPaddingTop = view.getPaddingTop();
        int oldPaddingLeft = view.getPaddingLeft();
        int oldPaddingRight = view.getPaddingRight();
        int oldPaddingBottom = view.getPaddingBottom();
        view.setBackgroundResource(resid);
        view.setPadding(oldPaddingLeft, oldPaddingTop, oldPaddingRight, oldPaddingBottom);
    }

    public static PopupWindow popUp(View anchorView, View contentView, int width, int height) {
        PopupWindow popup = new PopupWindow(contentView, width, height);
        popup.setFocusable(true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup opens under the anchor but is shifted up by the dp2 dimension, so it slightly
        // overlaps the anchor's bottom edge; the caller keeps the returned window to dismiss it.
        popup.showAsDropDown(anchorView, 0, -contentView.getResources().getDimensionPixelSize(R.dimen.dp2));
        return popup;
    }
}
