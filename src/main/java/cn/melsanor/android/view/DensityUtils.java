package cn.melsanor.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Sizes and small view helpers under the names the callers use; the work is Util's.
 */
public class DensityUtils {

    public static int dipToPx(Resources res, float dip) {
        return Util.dpToPx(res, dip);
    }

    public static int dpToPx(Resources res, float dp) {
        return Util.dpToPx(res, dp);
    }

    public static int dp2px(Resources res, float dp) {
        return Util.dpToPx(res, dp);
    }

    public static int toPx(Resources res, float dp) {
        return Util.dpToPx(res, dp);
    }

    public static int spToPx(Resources res, float sp) {
        return Util.spToPx(res, sp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** VISIBLE when visible, GONE otherwise. */
    public static void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static PopupWindow createPopupWindow(View anchor, View content, int width, int height) {
        return Util.popUp(anchor, content, width, height);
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

    /** Folds the layout's height to 0 over duration. */
    public static void collapse(LinearLayout layout, long duration) {
        Util.smoothFoldVertically(layout, duration);
    }

    /** Shows the layout and grows its height to targetHeight over duration. */
    public static void expand(LinearLayout layout, long duration, int targetHeight) {
        layout.setVisibility(View.VISIBLE);
        Util.smoothExpandVertically(layout, duration, targetHeight);
    }
}
