package cn.melsanor.android.view;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class ViewUtils {

    public static int dpToPx(Resources res, int dp) {
        return DensityUtils.dpToPx(res, dp);
    }

    /** Sets the background drawable; 0 removes the background. */
    public static void setBackgroundResource(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    /**
     * Shows content in a focusable popup of the given size below anchor; a touch outside it or
     * the back key closes it.
     */
    public static PopupWindow showPopupWindow(View content, View anchor, int width, int height) {
        PopupWindow popup = new PopupWindow(content, width, height, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
        return popup;
    }
}
