/*
 * Static helpers that read strings, colors and color state lists from the application context that
 * CoreUtils supplies. They use no fragment instance state, so they do not depend on the fragment
 * being attached.
 */
package cn.melsanor.android.app.fragment.internal;

import android.content.Context;
import android.content.res.ColorStateList;

import cn.melsanor.android.core.CoreUtils;

public class ContextAwareFragment extends DebugAwareFragment {

    public static Context getApplicationContext() {
        return CoreUtils.getApplicationContext();
    }

    public static String getStringSafe(int id) {
        return getApplicationContext().getResources().getString(id);
    }

    /**
     * args fill the format placeholders of the string resource, as String.format would.
     */
    public static String getStringSafe(int id, Object... args) {
        return getApplicationContext().getResources().getString(id, args);

    }

    public static int getColorSafe(int id) {
        return getApplicationContext().getResources().getColor(id);
    }

    public static ColorStateList getColorStateList(int id) {
        return getApplicationContext().getResources().getColorStateList(id);
    }

}
