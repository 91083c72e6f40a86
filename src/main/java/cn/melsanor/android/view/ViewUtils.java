package cn.melsanor.android.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.PopupWindow;

/**
 * View helpers under the names the callers use; the work is Util's.
 */
public class ViewUtils {

    public static int dpToPx(Resources res, int dp) {
        return Util.dpToPx(res, dp);
    }

    /** Sets the background drawable and keeps the view's padding. */
    public static void setBackgroundResource(View view, int resId) {
        Util.setBackgroundResource(view, resId);
    }

    /** Shows content in a focusable popup of the given size below anchor. */
    public static PopupWindow showPopupWindow(View content, View anchor, int width, int height) {
        return Util.popUp(anchor, content, width, height);
    }
}
