package cn.melsanor.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class DensityUtils {

    public static int dipToPx(Resources res, float dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, res.getDisplayMetrics()));
    }

    public static int dpToPx(Resources res, float dp) {
        return dipToPx(res, dp);
    }

    public static int dp2px(Resources res, float dp) {
        return dipToPx(res, dp);
    }

    public static int toPx(Resources res, float dp) {
        return dipToPx(res, dp);
    }

    public static int spToPx(Resources res, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** VISIBLE when visible, GONE otherwise. */
    public static void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static PopupWindow createPopupWindow(View anchor, View content, int width, int height) {
        return ViewUtils.showPopupWindow(content, anchor, width, height);
    }

    /** Sets the layout GONE after delayMillis. */
    public static void hideDelayed(final LinearLayout layout, long delayMillis) {
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.setVisibility(View.GONE);
            }
        }, delayMillis);
    }

    /** Shrinks the layout's height to 0 over duration, then sets it GONE. */
    public static void collapse(final LinearLayout layout, long duration) {
        animateHeight(layout, layout.getHeight(), 0, duration, View.GONE);
    }

    /** Shows the layout and grows its height from 0 to targetHeight over duration. */
    public static void expand(final LinearLayout layout, long duration, int targetHeight) {
        layout.setVisibility(View.VISIBLE);
        animateHeight(layout, 0, targetHeight, duration, View.VISIBLE);
    }

    private static void animateHeight(final View view, int from, final int to, long duration, final int endVisibility) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(lp);
                if (lp.height == to) {
                    view.setVisibility(endVisibility);
                }
            }
        });
        animator.start();
    }
}
